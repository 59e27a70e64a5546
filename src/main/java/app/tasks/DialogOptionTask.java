/*
 * Answers dialog option prompts while the injected quest helper is enabled. Each run looks for an
 * open dialog whose name lacks strings[0] and lets a few option-showing runs pass. It then picks
 * the first option that matches one of three table patterns, or a random option if none match. The
 * static initializer builds the index constants first and then the string table, which reads them.
 * optionTries is the only state kept between runs.
 */
package app.tasks;

import com.google.inject.Inject;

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

import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Pressing Dialog Option", priority = 15, blocking = true)
public class DialogOptionTask extends Task {

    private final SquireQuestHelper questHelper;
    private static String[] strings;
    /**
     * Counts option-showing runs since the last pick; nothing resets it when the dialog closes, so
     * the wait can span more than one dialog.
     */
    private int optionTries;
    private static int[] constants;

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static String decryptAes(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // Keeps the first constants[8] = 8 bytes of the digest, the key length DES takes; any
            // failure prints a stack trace and returns null.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key index starts at 0 and rises by one per character, cycling the key: a 3-char key
        // pairs text chars 0..3 with key chars 0, 1, 2, 0. A key with no characters fails on k %
        // length once any text is decoded.
        int k = constants[0];
        for (final char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[k % keyChars.length]));
            k++;
        }
        return sb.toString();
    }

    private static void initStrings() {
        // Eight slots: run reads slot 0 as the name filter, 1 to 3 as option texts to choose, 4 as
        // the log format and 5 to 7 as match patterns.
        strings = new String[constants[8]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptAes("", "");
        strings[constants[2]] = decryptAes("", "");
        strings[constants[3]] = decryptXor("", "");
        strings[constants[4]] = decryptXor("", "");
        strings[constants[5]] = decryptXor("", "");
        strings[constants[6]] = decryptXor("", "");
        strings[constants[7]] = decryptAes("", "");
    }

    private static void initConstants() {
        constants = new int[9];
        // 0x54^0x62 and 0xB7^0x81 are both 0x36, so x & ~x gives 0; the rest come out as 1 through
        // 8, which makes constants[i] equal i.
        constants[0] = (0x54 ^ 0x62) & ~(0xB7 ^ 0x81);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x1D ^ 0x19;
        constants[5] = 0x40 ^ 0x45;
        constants[6] = 0x45 ^ 0x5A ^ (0x67 ^ 0x7E);
        constants[7] = 0x52 ^ 0x55;
        constants[8] = 0x92 ^ 0xA8 ^ (0x7C ^ 0x4E);
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    @Inject
    public DialogOptionTask(final SquireQuestHelper questHelper) {
        this.questHelper = questHelper;
    }

    static {
        initConstants();
        initStrings();
    }

    @Override
    public boolean run() {
        // Does nothing while the helper is disabled; past that, it acts only on an open dialog
        // whose name lacks strings[0], and every other case reaches the final return false.
        if (isZero(questHelper.isEnabled() ? 1 : 0)) {
            return constants[0] != 0;
        } else if (isNonZero(Dialog.isOpen() ? 1 : 0) && !isNonZero(Dialog.getName().contains(strings[constants[0]]) ? 1 : 0)) {
            // Returns false until options show. After that, optionTries++ is compared before it
            // increments, so counts 0 and 1 return true without choosing; the third option-showing
            // run sees 2, falls through and resets the count to 0.
            if (isZero(Dialog.isViewingOptions() ? 1 : 0)) {
                return constants[0] != 0;
            } else if (isLessThan(optionTries++, constants[2])) {
                // wait a few runs before picking an option
                return constants[1] != 0;
            }
            optionTries = constants[0];
            // First match wins: a prefix match on strings[7], then a contains match on strings[6],
            // then a lower-cased contains match on strings[5]; each chooses a fixed table text
            // rather than the matched option.
            if (isNonZero(Dialog.hasOption(t -> t.startsWith(strings[constants[7]])) ? 1 : 0)) {
                Dialog.chooseOption(strings[constants[1]]);
                ""
                        .length();
                return
                        constants[1] != 0;
            }
            if (isNonZero(Dialog.hasOption(t -> t.contains(strings[constants[6]])) ? 1 : 0)) {
                Dialog.chooseOption(strings[constants[2]]);
                ""
                        .length();
                return constants[1] != 0;
            }
            if (isNonZero(Dialog.hasOption(t -> t.toLowerCase().contains(strings[constants[5]])) ? 1 : 0)) {
                Dialog.chooseOption(strings[constants[3]]);
                ""
                        .length();
                return constants[1] != 0;
            }
            // no known option matched, pick one at random
            final int option = Rand.nextInt(constants[1], Dialog.getOptions().size() + constants[1]);
            Log.info(strings[constants[4]], option);
            Dialog.chooseOption(option);
            "".length();
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }
}
