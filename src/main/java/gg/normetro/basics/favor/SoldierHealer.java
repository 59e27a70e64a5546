package gg.normetro.basics.favor;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@SquireUtil
@PluginDescriptor(
        name = "Squire Shayzien Soldier Healer",
        description = "Heals Shayzien Soldiers for favor",
        enabledByDefault = false
)
public class SoldierHealer extends SquirePlugin {
    static {
        initConstants();
        initStrings();
        idleAnimation = SoldierHealer.numbers[5];
    }
    private static String[] labels;
    private static final int idleAnimation;
    private static int[] numbers;

    @Override
    protected Class<?>[] tasks() {
        return new Class[numbers[1]];
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return;
        }

        final Item bandage = Inventory.getFirst(labels[numbers[1]]);
        if (isNull(bandage)) {
            System.out.println(labels[numbers[0]]);
            TileObject bandages = TileObjects.getNearest(labels[numbers[2]]);
            if (isNotNull(bandages)) {
                bandages.interact(labels[numbers[3]]);
            }
            return;
        }

        NPC shayzienSoldier = NPCs.getNearest(n -> isNonZero(n.getName().contains(labels[numbers[4]]) ? 1 : 0) && isEqual(n.getPoseAnimation(), idleAnimation));


        if (isNull(shayzienSoldier)) {
            return;
        }
        bandage.useOn(shayzienSoldier);
    }

    private static void initStrings() {
        labels = new String[numbers[6]];
        labels[numbers[1]] = decryptString("", "");
        labels[numbers[0]] = decryptDes("", "");
        labels[numbers[2]] = decryptDes("", "");
        labels[numbers[3]] = xorDecode("", "");
        labels[numbers[4]] = decryptString("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = numbers[1];
        char[] decodedChars = decoded.toCharArray();
        int length = decodedChars.length;
        int index = numbers[1];
        while (isLessThan(index, length)) {
            char ch = decodedChars[index];
            result.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if (" ".length() != "  ".length()) continue;
            return null;
        }
        return String.valueOf(result);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isEqual(int value, int expected) {
        return value == expected;
    }

    // Decrypts Base64 data with a key taken from the digest of the seed
    private static String decryptString(String encryptedData, String seed) {
        try {
            final SecretKeySpec aesKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(seed.getBytes(StandardCharsets.UTF_8)),
                    "");

            final Cipher instance = Cipher.getInstance("");
            instance.init(
                    numbers[2],
                    aesKeySpec
            );

            return new String(
                    instance.doFinal(Base64.getDecoder().decode(
                            encryptedData.getBytes(StandardCharsets.UTF_8)
                    )),
                    StandardCharsets.UTF_8
            );
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLessThan(int value, int limit) {
        return value < limit;
    }

    // Decrypts Base64 DES data with a key cut from the digest of the password
    private static String decryptDes(String encryptedData, String password) {
        try {
            final SecretKeySpec aesKeySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("").
                            digest(password.getBytes(StandardCharsets.UTF_8)), numbers[7]),
                    "DES"
            );

            final Cipher instance = Cipher.getInstance("DES");

            instance.init(
                    numbers[2],
                    aesKeySpec
            );

            return new String(
                    instance.doFinal(Base64.getDecoder().decode(
                            encryptedData.getBytes(StandardCharsets.UTF_8)
                    )),
                    StandardCharsets.UTF_8
            );
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static void initConstants() {
        numbers = new int[8];
        numbers[0] = " ".length();
        numbers[1] = 0;
        numbers[2] = "  ".length();
        numbers[3] = "   ".length();
        numbers[4] = 4;
        numbers[5] = 6282;
        numbers[6] = 5;
        numbers[7] = 8;
    }
}
