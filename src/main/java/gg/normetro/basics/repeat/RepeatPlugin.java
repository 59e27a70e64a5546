package gg.normetro.basics.repeat;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.api.MenuAction;
import net.runelite.api.Point;
import net.runelite.api.SpritePixels;
import net.runelite.api.events.ClientTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.util.ImageUtil;
import net.unethicalite.client.Static;

import app.tasks.BulkHerbCleaningTask;
import app.tasks.BulkOpeningTask;
import app.tasks.BulkSearchTask;
import app.tasks.HarvestingTask;
import app.tasks.QuickAlchTask;
import app.tasks.ShopRepeatTask;

@SquireUtil
@PluginDescriptor(
        name = "Squire Quick Menus",
        enabledByDefault = false
)
public class RepeatPlugin extends SquirePlugin {

    @Provides
    SquireQuickMenuConfig provideConfig(ConfigManager manager) {
        return manager.getConfig(SquireQuickMenuConfig.class);
    }

    @Inject
    private Client client;

    @Inject
    private ExecutorService executor;

    @Getter
    private SpritePixels[] originalSprites;

    @Getter
    private volatile SpritePixels[] recoloredSprites;

    @Getter
    private boolean recolored;

    @Override
    protected void onStart() {
        executor.submit(this::recolorCrossSprites);
    }

    @Override
    protected void onStop() {
        setRecolored(ints[1] != 0);
    }

    @Subscribe
    public void onClientTick(ClientTick tick) {
        if (isNonZero(isRecolored() ? 1 : 0) && isNonNegative(compareLongs(System.currentTimeMillis() - client.getMouseLastPressedMillis(), 0x190L))) {
            setRecolored(ints[1] != 0);
        }
    }

    private void recolorCrossSprites() {
        SpritePixels[] crossSprites = client.getCrossSprites();
        if (isNull(crossSprites)) {
            return;
        }
        originalSprites = new SpritePixels[crossSprites.length];
        SpritePixels[] recoloredSet = new SpritePixels[crossSprites.length];
        System.arraycopy(crossSprites, ints[1], originalSprites, ints[1], originalSprites.length);
        for (int index = ints[1]; isLessThan(index, originalSprites.length); ++index) {
            BufferedImage image = originalSprites[index].toBufferedImage();
            ImageUtil.recolorImage(image, new Color(ints[6], ints[7], ints[8], ints[9]));
            recoloredSet[index] = ImageUtil.getImageSpritePixels(image, client);
            "".length();
            if (4 <= -" ".length()) {
                return;
            }
        }
        recoloredSprites = recoloredSet;
    }

    // Swaps the client's cross sprites between the original and the recolored set, once both are made.
    public void setRecolored(boolean recolored) {
        SpritePixels[] crossSprites = client.getCrossSprites();
        if (isNull(crossSprites) || isNull(recoloredSprites)) {
            return;
        }
        int index = ints[1];
        while (isLessThan(index, crossSprites.length)) {
            SpritePixels pixels;
            if (isNonZero(recolored ? 1 : 0)) {
                pixels = recoloredSprites[index];
                "".length();
                if (((0x78 ^ 0x53) & ~(0xa1 ^ 0x8a)) != 0) {
                    return;
                }
            } else {
                pixels = originalSprites[index];
            }
            crossSprites[index] = pixels;
            ++index;
        }
        this.recolored = recolored;
    }

    public void clickAt(Point point) {
        setRecolored(ints[2] != 0);
        Static.getClientThread().execute(() -> client.invokeMenuAction(strings[ints[1]], strings[ints[2]], ints[10], MenuAction.GAME_OBJECT_FIFTH_OPTION.getId(), ints[1], ints[1], point.getX(), point.getY()));
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
                ShopRepeatTask.class,
                BulkOpeningTask.class,
                QuickAlchTask.class,
                BulkHerbCleaningTask.class,
                BulkSearchTask.class,
                HarvestingTask.class
        };
    }

    static {
        initInts();
        initStrings();
        configKey = RepeatPlugin.strings[RepeatPlugin.ints[3]];
    }

    private static String decryptBase64Xor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[1];
        for (char c : encoded.toCharArray()) {
            sb.append((char) (int) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initInts() {
        ints = new int[12];
        ints[0] = 0x71 ^ 0x74 ^ (0x7e ^ 0x4b) & ~(0x45 ^ 0x70);
        ints[1] = (0x47 ^ 0x19) & ~(0x1d ^ 0x43);
        ints[2] = " ".length();
        ints[3] = "  ".length();
        ints[4] = "   ".length();
        ints[5] = 0x42 ^ 0x46;
        ints[6] = (0xd1 ^ 0xb0) + " ".length() - (0xb7 ^ 0x8d) + (192 + 99 - 190 + 105);
        ints[7] = 44 + 43 - -24 + 33;
        ints[8] = 0x50 ^ 0x6d;
        ints[9] = 0x35 ^ 0x4d;
        ints[10] = -" ".length();
        ints[11] = 0xa5 ^ 0xad;
    }

    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[1]] = decryptBase64Xor("", "");
        strings[ints[2]] = decryptDes("", "");
        strings[ints[3]] = decryptBlowfish("", "");
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static int compareLongs(long n, long n2) {
        return n < n2 ? -1 : n == n2 ? 0 : 1;
    }

    public static final String configKey;
    private static String[] strings;
    private static int[] ints;
}
