/*
 * Adds a bulk search entry through the base class for menu entries whose option equals one fixed
 * text and whose target contains another. The same test filters inventory items by action and name
 * when the bulk action runs. Three strings are built once in the static block, after the integer
 * table. They are the entry label passed to the base constructor, the option to match, and the
 * name fragment.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.events.MenuEntryAdded;
import net.runelite.client.eventbus.Subscribe;

@TaskDescriptor(name = "Bulk search", register = true)
public class BulkSearchTask extends BulkItemActionTask {
    private static int[] intConstants3;

    private static String[] stringConstants;

    static {
        initIntConstants3();
        initStringConstants();
    }


    @Override
    public boolean matches(String option, String itemName) {
        // Both tests must pass. The table's 1 and 0 then turn the ternary back into true or false.
        return (option.equals(stringConstants[intConstants3[1]]) && itemName.contains(stringConstants[intConstants3[2]]) ?
                intConstants3[1] : intConstants3[0]) != 0;
    }

    @Inject
    public BulkSearchTask(Client client, ExecutorService executor) {
        super(client, executor, stringConstants[intConstants3[0]]);
    }

    @Subscribe
    public void onMenuEntryAdded(MenuEntryAdded added) {
        super.addMenuEntry(added);
    }

    public boolean run() {
        // Returns false, since intConstants3[0] is 0.
        return intConstants3[0] != 0;
    }

    private static void initIntConstants3() {
        intConstants3 = new int[5];
        // Each side reduces to 48, and 48 & (48 ^ -1) is 48 & ~48, which is 0.
        intConstants3[0] = (219 ^ 135 ^ (78 ^ 34)) & (208 ^ 157 ^ (63 ^ 66) ^ -" ".length());
        intConstants3[1] = " ".length();
        intConstants3[2] = "  ".length();
        intConstants3[3] = "   ".length();
        // 84 ^ 92 is 8, the DES key length in bytes.
        intConstants3[4] = 84 ^ 92;
    }

    private static void initStringConstants() {
        // The size is 3, from intConstants3[3], and indices 0, 1 and 2 are filled.
        stringConstants = new String[intConstants3[3]];
        stringConstants[intConstants3[0]] = decryptDes("", "");
        stringConstants[intConstants3[1]] = decryptWithHashedKey("", "");
        stringConstants[intConstants3[2]] = decryptWithHashedKey("", "");
    }

    // Base64-decodes the text and decrypts it with DES, keyed by the shortened digest of the given key.
    private static String decryptDes(String encrypted, String key) {
        try {
            // Only the first 8 digest bytes are kept, which matches the 8-byte DES key size.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants3[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants3[2] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(intConstants3[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                              StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            // Any failure is printed and null is returned, leaving that table slot null.
            ignored.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the text and decrypts it with a key made from the digest of the given key.
    private static String decryptWithHashedKey(String encrypted, String key) {
        try {
            // The full digest is used as the key, not a truncated one as in decryptDes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                                                                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants3[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                              StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }
}
