/*
 * Attacks the helper's target NPC during the matching quest task. It does nothing while a dialog
 * is open, when the active task name differs from a stored string, when there is no target NPC, or
 * when containsAnyEntry reports none of three stored entries. If the local player is not
 * interacting with anything, it issues one stored action on the NPC and sleeps briefly. It returns
 * true whenever all the checks pass, whether or not a new action was issued. The static block
 * builds constants before strings, because the string slots depend on them.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Attacking NPC", priority = 15, blocking = true)
public class QuestAttackNpcTask extends Task {

    private final SquireQuestHelper questHelper;

    private static String[] strings;
    /**
     * Index 0 is zero (false and the first string slot) and index 1 is 3. Index 2 is 1 (true),
     * index 3 is 2 (the sleep length and the cipher mode) and index 4 is 4. Index 5 is 5 (the
     * strings length) and index 6 is 8 (the DES key bytes).
     */
    private static int[] constants;

    static {
        QuestAttackNpcTask.initConstants();
        QuestAttackNpcTask.initStrings();
    }

    @Override
    public boolean run() {
        // An open dialog comes first, so attacking waits until it closes.
        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isZero(this.questHelper.getActiveTaskName().equals(strings[constants[0]]) ? 1 : 0)) {
            return constants[0] != 0;
        }
        final NPC npc = this.questHelper.getTargetNpc();
        if (isNull(npc)) {
            return constants[0] != 0;
        }
        // Passes string slots 1, 2 and 3 in that order, reached through constants[2], constants[3]
        // and constants[1].
        if (isZero(this.questHelper.containsAnyEntry(strings[constants[2]], strings[constants[3]], strings[constants[1]]) ? 1 : 0)) {
            return constants[0] != 0;
        }
        // Attacks only when the player is idle, so an ongoing fight is not restarted on every
        // call.
        if (isNull(Players.getLocal().getInteracting())) {
            npc.interact(strings[constants[4]]);
            this.sleep(constants[3]);
        }
        return constants[2] != 0;
    }

    @Inject
    public QuestAttackNpcTask(final SquireQuestHelper questHelper) {
        this.questHelper = questHelper;
    }

    private static boolean isLess(int n, final int n2) {
        return n < n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Digests the second argument, cuts the digest to constants[6] (8) bytes for a DES key and
     * decrypts the Base64-decoded first argument in mode 2 (Cipher.DECRYPT_MODE). On any exception
     * it prints the trace and returns null.
     */
    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * Same flow as decryptDes, except that the whole digest becomes the key with no truncation.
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

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = (0x6A ^ 0x33 ^ (0x60 ^ 0x32)) & (0xAA ^ 0xB9 ^ (0x6E ^ 0x76) ^ -" ".length());
        constants[1] = "   ".length();
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = 0xAF ^ 0x91 ^ (0x28 ^ 0x12);
        constants[5] = 34 + 13 - 1 + 110 ^ 119 + 117 - 184 + 101;
        constants[6] = 0x4E ^ 0x38 ^ (0xA ^ 0x74);
    }

    private static void initStrings() {
        // Fills slots 0 to 4, each one through a constant index. A decryptor that fails leaves its
        // slot null.
        strings = new String[constants[5]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decryptWithDigestKey("", "");
        strings[constants[1]] = xorDecode("", "");
        strings[constants[4]] = decryptWithDigestKey("", "");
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
            if ((0x93 ^ 0x96) == 0) {
                return null;
            }
        }
        s3 = String.valueOf(sb);
        return s3;
    }
}
