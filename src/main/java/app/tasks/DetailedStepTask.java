/*
 * Uses an item from the inventory for the helper's detailed step. When the active task name
 * matches a stored string and the helper supplies a real item id, it finds the first inventory
 * item with that id, logs a message, interacts with it and then pauses. run returns true only
 * after such an interaction and false in every other case. The static block must call
 * initConstants before initStrings, because initStrings sizes and indexes its array through
 * constants.
 */
package app.tasks;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Performing detailed step")
public class DetailedStepTask extends Task {

    /**
     * initStrings fills slots 0 to 5, always through constants[0] and constants[2] to
     * constants[6], never through literal indices.
     */
    private static String[] strings;
    
    private final SquireQuestHelper questHelper;
    
    /**
     * Index 0 is zero (also the false result) and index 1 is -1. Indices 2 to 4 are 1 to 3, index
     * 5 is 4, index 6 is 5, index 7 is 6 (the strings length) and index 8 is 8 (the DES key length
     * in bytes).
     */
    private static int[] constants;
    
    static {
        DetailedStepTask.initConstants();
        DetailedStepTask.initStrings();
    }

    @Override
    public boolean run() {
        if (isZero(this.questHelper.getActiveTaskName().equals(strings[constants[0]]) ? 1 : 0)) {
            return constants[0] != 0;
        }
        final int itemId = this.questHelper.getItemId();
        // The value -1 in constants[1] means the helper has no item, and then nothing is done.
        if (isNotEqual(itemId, constants[1])) {
            final Item first = Inventory.getFirst(itemId);
            if (isNotNull(first)) {
                Log.info(strings[constants[2]]);
                // When the item offers either of two stored action names, it interacts through a
                // stored pair of names. Otherwise it falls back to action index 0.
                if (isNonZero(first.hasAction(strings[constants[3]], strings[constants[4]]) ? 1 : 0)) {
                    first.interact(strings[constants[5]], strings[constants[6]]);
                    "".length();
                    if (null != null) {
                        return ((0x5D ^ 0x12) & ~(0x89 ^ 0xC6)) != 0x0;
                    }
                } else {
                    first.interact(constants[0]);
                }
                // Pauses for constants[5] (4) before reporting success, which gives the
                // interaction time to take effect.
                this.sleep(constants[5]);
                return constants[2] != 0;
            }
        }
        return constants[0] != 0;
    }

    @Inject
    public DetailedStepTask(final SquireQuestHelper questHelper) {
        this.questHelper = questHelper;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = (16 + 157 - -4 + 16 ^ 4 + 112 - -29 + 14) & (162 + 200 - 249 + 89 ^ 126 + 69 - 101 + 54 ^ -" ".length());
        constants[1] = -" ".length();
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 75 + 44 - 101 + 116 ^ 104 + 100 - 194 + 120;
        constants[6] = (0x55 ^ 0x50);
        constants[7] = 0xF2 ^ 0xBB ^ (0xF2 ^ 0xBD);
        constants[8] = 0x54 ^ 0x5C;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static void initStrings() {
        strings = new String[constants[7]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[2]] = xorDecode("", "");
        strings[constants[3]] = xorDecode("", "");
        strings[constants[4]] = xorDecode("", "");
        strings[constants[5]] = decryptDes("", "");
        strings[constants[6]] = xorDecode("", "");
    }

    private static boolean isLess(int n, final int n2) {
        return n < n2;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecode(final String s, final String s2) {
        String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = constants[0];
        final char[] charArray2 = s3.toCharArray();
        final int length = charArray2.length;
        for (int i = constants[0]; isLess(i, length); ++i) {
            final char c = charArray2[i];
            // The key index wraps by modulo, so a short key repeats. With a 3-char key, the fourth
            // character is XORed with key character 0 again.
            sb.append((char) (c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            "".length();
            if (-" ".length() >= (0x68 ^ 0x6C)) {
                return null;
            }
        }
        s3 = String.valueOf(sb);
        return s3;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * Builds a DES key by digesting the second argument and cutting the digest to constants[8] (8)
     * bytes with Arrays.copyOf. It then decrypts the Base64-decoded first argument in mode
     * constants[3] (2, Cipher.DECRYPT_MODE) and reads the result as UTF-8. Any failure prints the
     * stack trace and returns null, which leaves that string slot null.
     */
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
