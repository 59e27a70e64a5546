/*
 * Registers a task that offers a bulk action for inventory items whose menu option contains a
 * fixed text. The base class adds the menu entry and, on click, repeats the action on matching
 * items. The two strings are built once in the static block, after the integer table. One is the
 * label passed to the base constructor, and the other is the text that matches looks for.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.events.MenuEntryAdded;
import net.runelite.client.eventbus.Subscribe;

@TaskDescriptor(name = "Bulk Cleaning Herbs", register = true)
public class BulkHerbCleaningTask extends BulkItemActionTask {
    private static int[] intConstants2;

    private static String[] stringConstants;

    static {
        // initStringConstants uses intConstants2 as its indices, so the integer table must be
        // built first.
        initIntConstants2();
        initStringConstants();
    }

    @Override
    public boolean matches(String option, String target) {
        // Only the option is tested and the target or item name is ignored, so any item offering
        // that option qualifies.
        return option.contains(stringConstants[intConstants2[1]]);
    }

    @Inject
    public BulkHerbCleaningTask(Client client, ExecutorService executor) {
        super(client, executor, stringConstants[intConstants2[0]]);
    }

    @Subscribe
    public void onMenuEntryAdded(MenuEntryAdded added) {
        super.addMenuEntry(added);
    }


    public boolean run() {
        // Returns false, since intConstants2[0] is 0.
        return intConstants2[0] != 0;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants2[2]];
        stringConstants[intConstants2[0]] = decryptString("", "");
        stringConstants[intConstants2[1]] = decryptString("", "kEFUT");
    }

    // Base64-decodes the text and decrypts it with a key made from the digest of the given key.
    private static String decryptString(String encrypted, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                                                                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // intConstants2[2] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(intConstants2[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                              StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            // Any failure is printed and null is returned, so the caller's table slot holds null.
            ignored.printStackTrace();
        }
        return null;
    }

    private static void initIntConstants2() {
        intConstants2 = new int[3];
        // Evaluates to 0. The left side is 161 ^ 168 = 9 and the right side is 9 ^ -1 = ~9, so
        // their AND clears every bit.
        intConstants2[0] = (26 + 109 - 77 + 103 ^ 10 + 43 - 50 + 165) & (2 ^ 0x73 ^ (0xed ^ 0x95) ^ -" ".length());
        intConstants2[1] = " ".length();
        intConstants2[2] = "  ".length();
    }
}
