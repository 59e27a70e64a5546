/*
 * Equips flagged items. It takes the helper's flagged item ids, collects every inventory item
 * whose id appears in that list and interacts with each one using three stored action names. run
 * returns false when either the id list or the matching items are empty, and true once the
 * interactions are issued. The static block must call initConstants before initStrings, since the
 * string slots and the array size come from constants.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Equipping Items", priority = 20, blocking = true)
public class EquipItemsTask extends Task {

    private final SquireQuestHelper questHelper;

    private static String[] strings;

    /**
     * Index 0 is zero (the false result and the first string slot) and index 1 is 1 (true). Index
     * 2 is 3 (the strings length) and index 3 is 2, used both as a string slot and as the cipher
     * mode.
     */
    private static int[] constants;

    static {
        EquipItemsTask.initConstants();
        EquipItemsTask.initStrings();
    }

    @Override
    public boolean run() {
        final List<Integer> flaggedIds = this.questHelper.getFlaggedIds();
        if (isNonZero(flaggedIds.isEmpty() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Matches on item id. flaggedIds is a List, so contains scans it linearly for each
        // inventory item.
        final List<Item> items = Inventory.getAll(item -> flaggedIds.contains(item.getId()));
        if (isNonZero(items.isEmpty() ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Every matching item receives the same three action names, and all of them are handled in
        // this one call.
        items.forEach(item -> item.interact(strings[constants[0]], strings[constants[1]], strings[constants[3]]));
        return constants[1] != 0;
    }

    @Inject
    public EquipItemsTask(final SquireQuestHelper questHelper) {
        this.questHelper = questHelper;
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[1]] = decryptWithDigestKey("", "");
        strings[constants[3]] = xorDecode("", "");
    }

    /**
     * Uses the full digest of the second argument as the key and decrypts the Base64-decoded first
     * argument in mode 2 (Cipher.DECRYPT_MODE). Exceptions are printed and null is returned.
     */
    private static String decryptWithDigestKey(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(constants[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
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
            // The key index wraps by modulo. With a 2-char key, text characters 0, 2 and 4 all use
            // key character 0.
            sb.append((char) (c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            "".length();
            if ("  ".length() <= ((0xF2 ^ 0xB7) & ~(1 ^ 0x44))) {
                return null;
            }
        }
        s3 = String.valueOf(sb);
        return s3;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isLess(int n, final int n2) {
        return n < n2;
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = ((0x89 ^ 0xAB ^ (0xCB ^ 0xC6)) & (0x7F ^ 0x3 ^ (0x7C ^ 0x2F) ^ -" ".length()));
        constants[1] = " ".length();
        constants[2] = "   ".length();
        constants[3] = "  ".length();
    }
}
