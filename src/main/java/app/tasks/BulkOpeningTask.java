/*
 * Adds a high-priority menu entry next to any entry whose option equals one fixed text and whose
 * target contains another, and on click opens matching inventory items in bulk. The click handler
 * stores the tag-free target in itemName and queues openItems on the executor. openItems reads
 * that field, interacts with up to nine items of that name using a fixed action text, pauses, and
 * clears the field. All four strings are built once in the static block from the integer table, so
 * initIntConstants must run first.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.events.MenuEntryAdded;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Bulk opening", register = true)
public class BulkOpeningTask extends Task {
    private static int[] intConstants;

    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private final Client client;
    private final ExecutorService executor;

    /**
     * Set by the menu click and cleared at the end of openItems; null means there is nothing to
     * open.
     */
    private String itemName;

    @Inject
    public BulkOpeningTask(Client client, ExecutorService executor) {
        this.client = client;
        this.executor = executor;
    }

    @Subscribe
    public void onMenuEntryAdded(MenuEntryAdded added) {
        // intConstants[1] is 1 and intConstants[0] is 0, so the first test is just a failed equals
        // check on the option.
        if ((stringConstants[intConstants[1]].equals(added.getOption()) ? intConstants[1] : intConstants[0]) == 0 ||
                !added.getTarget().contains(stringConstants[intConstants[3]])) return;
        client.createMenuEntry(client.getMenuOptionCount())
                .setOption(stringConstants[intConstants[4]])
                .setTarget(added.getTarget())
                .setIdentifier(added.getIdentifier())
                .setParam1(added.getActionParam1())
                .setParam0(added.getActionParam0())
                .setType(MenuAction.RUNELITE_HIGH_PRIORITY)
                .onClick(click -> {
                    // Text.removeTags strips markup from the target so the name can be looked up
                    // among inventory items.
                    itemName = Text.removeTags(added.getTarget());
                    executor.submit(this::openItems);
                });
    }

    // Interacts with up to intConstants[2] + 1 inventory items of the chosen name.
    public boolean openItems() {
        // Returns false when no click has set a name.
        if (itemName == null) return intConstants[0] != 0;
        List<Item> items = Inventory.getAll(itemName);
        int count = intConstants[0];

        for (Item item : items) {
            // count starts at 0, and the loop breaks when the value before incrementing exceeds 8.
            // Counts 0 through 8 therefore interact, which is nine items.
            if (count++ > intConstants[2]) break;
            item.interact(stringConstants[intConstants[0]]);
        }


        // Pauses through the inherited sleep with argument 1 before clearing the name.
        sleep(intConstants[1]);
        itemName = null;
        return intConstants[1] != 0;
    }

    public boolean run() {
        return intConstants[0] != 0;
    }


    private static void initIntConstants() {
        intConstants = new int[6];
        // Evaluates to 0. Both sides reduce to 0x34, and 0x34 & (0x34 ^ -1) is 0x34 & ~0x34.
        intConstants[0] = (0x77 ^ 0x62 ^ (0x8b ^ 0xaa)) & (0x33 ^ 0x72 ^ (0x61 ^ 0x14) ^ -" ".length());
        intConstants[1] = " ".length();
        // 170 ^ 162 is 8. It bounds the loop in openItems and sets the DES key length.
        intConstants[2] = 170 ^ 162;
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        // 196 ^ 192 is 4, which is the size of the string table.
        intConstants[5] = 10 + 139 - 84 + 131 ^ 182 + 104 - 254 + 160;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    // Base64-decodes the text and decrypts it with DES, keyed by the shortened digest of the given key.
    private static String decryptDes(String encrypted, String key) {
        try {
            // DES takes an 8-byte key, so the digest is cut to its first intConstants[2] = 8
            // bytes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[2]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[3] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                              StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            // Any failure is printed and null is returned in place of the text.
            ignored.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the text and decrypts it with a key made from the digest of the given key.
    private static String decryptWithHashedKey(String encrypted, String key) {
        try {
            // Unlike decryptDes, this uses the whole digest as the key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("")
                                                                    .digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                              StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the text and XORs it with the repeating key.
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                             StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // The key index advances with i from 0, so character i is XORed with key[i % key length].
        // For example, with a 3-character key the fourth character uses key[0].
        int count = intConstants[0];
        char[] chars = encoded.toCharArray();
        for (int i = intConstants[0], length = chars.length; isLess(i, length); i++) {
            stringBuilder.append((char) (chars[i] ^ keyChars[count++ % keyChars.length]));
        }
        return stringBuilder.toString();
    }

    private static void initStringConstants() {
        // The filled indices are intConstants[0], [1], [3] and [4], which are 0 to 3.
        // intConstants[2] is 8 and is not used as an index here.
        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = decodeXor("", "");
        stringConstants[intConstants[3]] = decryptDes("", "");
        stringConstants[intConstants[4]] = decryptWithHashedKey("", "");
    }
}
