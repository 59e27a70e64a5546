/*
 * Deposits everything except one kept item once the inventory is full. Each run call does one
 * step: it returns false while the inventory is not full, deposits when the bank is open, and
 * otherwise asks to open the bank. The deposit therefore happens on a later call, after the bank
 * has opened.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Banking")
public class ShopBankingTask extends Task {
    private static int[] ints;
    private static String[] strings;

    private static boolean isZero(final int b) {
        return b == 0;
    }

    private static void initInts() {
        ints = new int[3];
        // 1 & ~1 is 0, so the table holds 0, 1 and 2, used as false/true values, indices and the
        // cipher mode.
        ints[0] = " ".length() & ~" ".length();
        ints[1] = " ".length();
        ints[2] = "  ".length();
    }

    private static boolean isNonZero(final int b) {
        return b != 0;
    }

    private static String decryptBlowfish(final String decrypt, final String password) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // ints[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(decrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            // On any exception the stack trace is printed and null ends up in the string table.
            return null;
        }
    }

    @Override
    public boolean run() {
        if (isZero(Inventory.isFull() ? ints[1] : ints[0])) {
            return (ints[0] > 0);
        }

        if (isNonZero(Bank.isOpen() ? ints[1] : ints[0])) {
            // Items whose name equals strings[0] stay in the inventory; everything else is
            // deposited.
            Bank.depositAllExcept((i) -> i.getName().equals(strings[ints[0]]));
            return (ints[1] > 0);
        }

        Bank.open();
        return (ints[1] > 0);
    }

    private static void initStrings() {
        strings = new String[ints[1]];
        strings[ints[0]] = decryptBlowfish("", "");
    }

    static {
        initInts();
        initStrings();
    }
}
