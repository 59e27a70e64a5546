package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
        name = "Plucking bird",
        priority = 25
)
public class ChompyLootTask extends Task {
    private static int[] intConstants;
    private static String[] stringTable;

    static {
        ChompyLootTask.initIntConstants();
        ChompyLootTask.initStrings();
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = 0;
        intConstants[1] = 2;
        intConstants[2] = 1;
        intConstants[3] = 3;
        intConstants[4] = 8;
    }

    private static String decryptCipher(String encoded, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(digest, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        stringTable = new String[intConstants[3]];
        stringTable[intConstants[0]] = decryptCipher("", "");
        stringTable[intConstants[2]] = decryptCipher("", "");
        stringTable[intConstants[1]] = decryptDes("", "");
    }

    private static String decryptDes(String encoded, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        NPC nearest = NPCs.getNearest((npc) -> {
            return (isNonZero(npc.getName().equalsIgnoreCase(stringTable[intConstants[2]]) ? 1 : 0) ? (isNonZero(npc.hasAction(new String[]{stringTable[intConstants[1]]}) ? 1 : 0) ? intConstants[2] & 1 : intConstants[0] & 1) : intConstants[0] & 1) != 0;
        });
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return intConstants[0] != 0;
        } else if (isNull(nearest)) {
            return intConstants[0] != 0;
        } else {
            nearest.interact(stringTable[intConstants[0]]);
            sleep(intConstants[1]);
            return intConstants[2] != 0;
        }
    }
}
