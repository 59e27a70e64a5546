package gg.normetro.basics.questing.overlay;

import com.google.inject.Inject;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.TaskManager;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class QuestInfoBox extends OverlayPanel
{
    private static final String EXTRA_TEXT;
    private static String[] texts;
    private final SquireQuestHelper questHelper;
    private Object pluginTypeName;
    private Object activeTaskName;
    private final TaskManager taskManager;

    static
    {
        loadTexts();
        EXTRA_TEXT = texts[4];
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        if (questHelper.isPaintDisabled()) return null;

        Duration duration = Duration.between(questHelper.getStarted(), Instant.now());

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(texts[0])
                .build());
        panelComponent.getChildren().add(LineComponent.builder().left(texts[1]).right(String.valueOf(pluginTypeName)).build());
        panelComponent.getChildren().add(LineComponent.builder().left(texts[2]).right(String.valueOf(activeTaskName)).build());
        panelComponent.getChildren().add(LineComponent.builder().left(texts[3]).right(taskManager.getCurrentTask()).build());
        return super.render(graphics);
    }

    private static String decodeXor(String encryptedBase64, String key) {
        // Decode Base64
        String keyDecoded = new String(Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        // XOR decryption
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyLength = keyChars.length;
        int keyIndex = 0;

        for (char c : keyDecoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex++ % keyLength]));
        }

        return result.toString();
    }

    private static String decryptWithDigestKey(String encryptedText, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decoded once when the class is loaded
    private static void loadTexts()
    {
        texts = new String[5];
        texts[0] = decodeXor("", "");
        texts[1] = decodeXor("", "");
        texts[2] = decodeXor("", "");
        texts[3] = decodeXor("", "");
        texts[4] = decryptWithDigestKey("", "");
    }

    @Subscribe
    public void onGameTick(GameTick e) {
        pluginTypeName = questHelper.getPluginTypeName();
        activeTaskName = questHelper.getActiveTaskName();
    }

    @Inject
    private QuestInfoBox(SquireQuestHelper helper)
    {
        this.questHelper = helper;
        this.taskManager = helper.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.LOW);
    }
}
