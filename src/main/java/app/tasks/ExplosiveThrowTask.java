package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Throwing fishing explosive", register = true)
public class ExplosiveThrowTask extends Task {

    public static final int FOOD_ID = 35886;
    public static final int EXPLOSIVE_ID = 6664;
    public static final int PROJECTILE_ID = 49;
    public static final int NPC_ID = 496;

    @Override
    public boolean run() {
        Item food = Inventory.getFirst(item -> item.hasAction(action -> actionLabels[1].equals(action)));
        if (Objects.isNull(food))
            return false;

        if (Combat.getMissingHealth() > 35) {
            food.interact(actionLabels[0]);
            return true;
        }

        NPC nearest = NPCs.getNearest(NPC_ID);
        if (Objects.isNull(nearest) || nearest.distanceTo(Players.getLocal()) >= 10)
            return false;

        // Wait until the previous throw has landed
        if (Objects.nonNull(Projectiles.getNearest(PROJECTILE_ID)))
            return false;

        Item explosive = Inventory.getFirst(EXPLOSIVE_ID);
        if (Objects.isNull(explosive))
            return false;

        explosive.useOn(nearest);
        sleep(20);
        return true;
    }

    private static String[] actionLabels;

    private static int[] constants;

    private static void initStrings() {
        actionLabels = new String[constants[9]];
        ExplosiveThrowTask.actionLabels[constants[0]] = ExplosiveThrowTask.decryptDesString("", "");
        ExplosiveThrowTask.actionLabels[constants[2]] = ExplosiveThrowTask.decodeXorString("", "");
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = (6 ^ 0x1e) & ~(0x96 ^ 0x8e);
        constants[1] = 84 + 97 - 155 + 163 ^ 91 + 62 - 49 + 54;
        constants[2] = " ".length();
        constants[3] = ~0x7e0d & 0x7ffd;
        constants[4] = 0xb ^ 1;
        constants[5] = 0x8e ^ 0xbc ^ "   ".length();
        constants[6] = ~0x6007 & 0x7a0f;
        constants[7] = 0xb2 ^ 0xa6;
        constants[8] = ~0x5291 & 0xdebf;
        constants[9] = "  ".length();
        constants[10] = 0x83 ^ 0xa2 ^ (0x23 ^ 0xa);
    }

    private static boolean isNull(Object inputObj) {
        return inputObj == null;
    }

    private static String decryptDesString(String encryptedBase64, String key) {
        try {
            byte[] salt = Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[10]);
            SecretKeySpec cipherKey = new SecretKeySpec(salt, "DES");
            Cipher cipherInstance = Cipher.getInstance("DES");
            cipherInstance.init(Cipher.DECRYPT_MODE, cipherKey);
            byte[] encryptedBytes = Base64.getDecoder()
                    .decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            return new String(cipherInstance.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        } catch (Exception inputStr) {
            inputStr.printStackTrace();
        }
        return null;
    }

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    private static String decodeXorString(String encryptedStr, String key) {
        int i;
        encryptedStr = new String(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int decryptKeyIndex = constants[0];
        char[] inputStrChars = encryptedStr.toCharArray();
        int inputStrLength = inputStrChars.length;
        int n = constants[0];
        while (ExplosiveThrowTask.lessThan(n, inputStrLength)) {
            i = inputStrChars[n];
            stringBuilder.append((char) (i ^ keyChars[decryptKeyIndex % keyChars.length]));
            decryptKeyIndex++;
            ++n;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean greaterThan(int n, int n2) {
        return n > n2;
    }

    private static boolean greaterOrEqual(int n, int n2) {
        return n >= n2;
    }

    private static boolean isNotNull(Object inputObj) {
        return inputObj != null;
    }

    static {
        initConstants();
        initStrings();
    }
}
