package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@TaskDescriptor(name = "Disturbing Kraken")
public class KrakenTask extends Task {

    @Override
    public boolean run() {
        Player local = Players.getLocal();
        if (Objects.isNull(local))
            return false;

        if (local.isAnimating() || Objects.nonNull(local.getInteracting()))
            return false;

        // Something is already attacking the player
        if (Objects.nonNull(
                NPCs.query()
                        .targeting(Players.getLocal())
                        .results()
                        .nearest()))
            return false;

        NPC kraken = NPCs.getNearest(constants[2]);
        if (Objects.isNull(kraken))
            return false;

        if (kraken.distanceTo(local) >= constants[3])
            return false;

        kraken.interact(actionLabels[0]);
        return true;
    }

    private static String[] actionLabels;

    private static int[] constants;

    private static void initStrings() {
        actionLabels = new String[constants[1]];
        KrakenTask.actionLabels[constants[0]] = KrakenTask.decryptBlowfishString("", "");
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (88 + 48 - 102 + 208 ^ 39 + 35 - 31 + 145) & (3 ^ 0x2f ^ (0x3b ^ 0x59) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = -(~0x190a & 0x391b) & (~0xa02 & 0x2bff);
        constants[3] = 112 ^ 108 ^ (62 ^ 40);
        constants[4] = "  ".length();
    }

    private static boolean isNull(Object inputObj) {
        return inputObj == null;
    }

    private static String decryptBlowfishString(String encryptedBase64, String key) {
        try {
            byte[] salt = MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec cipherKey = new SecretKeySpec(salt, "Blowfish");
            Cipher cipherInstance = Cipher.getInstance("Blowfish");
            cipherInstance.init(Cipher.DECRYPT_MODE, cipherKey);
            byte[] encryptedBytes = Base64.getDecoder()
                    .decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            return new String(cipherInstance.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNotNull(Object inputObj) {
        return inputObj != null;
    }

    private static boolean isZero(int inputInt) {
        return inputInt == 0;
    }

    private static boolean greaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    static {
        initConstants();
        initStrings();
    }
}
