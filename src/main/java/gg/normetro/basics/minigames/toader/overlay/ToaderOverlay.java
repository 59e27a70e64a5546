package gg.normetro.basics.minigames.toader.overlay;

import com.google.inject.Inject;

import gg.normetro.basics.minigames.toader.SquireToadKiller;
import gg.normetro.client.plugins.fw.TaskManager;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class ToaderOverlay extends OverlayPanel
{
    private final SquireToadKiller toadKiller;
    private static String[] texts;
    private final TaskManager taskManager;

    static
    {
        loadTexts();
    }

    @Override
    public Dimension render(Graphics2D graphics)
    {
        Duration duration = Duration.between(toadKiller.getStarted(), Instant.now());

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(texts[0])
                .build());
        panelComponent.getChildren().add(LineComponent.builder().left(texts[1]).right(Time.format(duration)).build());
        panelComponent.getChildren().add(LineComponent.builder().left(texts[2]).right(texts[3]).build());
        panelComponent.getChildren().add(LineComponent.builder().left(texts[4]).right(taskManager.getCurrentTask()).build());
        panelComponent.getChildren().add(LineComponent.builder().left(texts[5]).right(String.valueOf(toadKiller.getKillCount())).build());
        panelComponent.setPreferredSize(new Dimension(258 + 20, 0));
        return super.render(graphics);
    }

    private static String decodeXor(String encryptedBase64, String key) {
        // Step 1: Decode Base64
        String keyDecoded = new String(Base64.getDecoder().decode(encryptedBase64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        // Step 2: XOR decryption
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

    private static String decryptDes(String encryptedText, String key) {
        try {
            // DES takes the first 8 bytes of the key digest
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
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
        texts = new String[6];
        texts[0] = decryptDes("", "");
        texts[1] = decodeXor("", "");
        texts[2] = decryptWithDigestKey("", "");
        texts[3] = decryptDes("", "");
        texts[4] = decodeXor("", "");
        texts[5] = decodeXor("", "");
    }

    @Inject
    private ToaderOverlay(SquireToadKiller toadKiller)
    {
        this.toadKiller = toadKiller;
        this.taskManager = toadKiller.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.LOW);
    }
}
