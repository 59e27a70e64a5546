/*
 * When the active task name matches a stored string and the helper holds exactly constants[1]
 * quest objects, each with a class simple name equal to a second stored string, this task uses one
 * inventory item on another. The two item ids are read from the helper by position and each is
 * resolved to the first matching inventory item. If either item is missing, it returns false and
 * does nothing. Both strings are Blowfish-decrypted at class load, after the integer table they
 * index into is built.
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
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
        name = "Using item on item",
        priority = 10,
        blocking = true
)
public class UseItemOnItemTask extends Task
{
    private final SquireQuestHelper questHelper;

    @Inject
    public UseItemOnItemTask(SquireQuestHelper questHelper)
    {
        this.questHelper = questHelper;
    }

    @Override
    public boolean run()
    {
        if (questHelper.getActiveTaskName().equals(strings[constants[0]]) == false)
        {
            return false;
        }
        // The element type is left open because only each object's class name is checked.
        final List<?> objects = questHelper.getQuestObjects();
        // constants[1] is also the string table's length and the cipher mode, so these three uses
        // share one value.
        if (objects.size() != constants[1])
        {
            return false;
        }
        // The task stops if any object's unqualified class name differs, so every object must
        // match. A null stored string makes every object differ.
        if (objects.stream().anyMatch(x -> x.getClass().getSimpleName().equals(strings[constants[2]]) == false))
        {
            return false;
        }
        // Positions 0 and 1 are fixed and read from the helper, not from the objects list.
        int itemOne = questHelper.getIntAt(0);
        int itemTwo = questHelper.getIntAt(1);
        Item itemOneItem = Inventory.getFirst(itemOne);
        Item itemTwoItem = Inventory.getFirst(itemTwo);
        if (itemOneItem != null && itemTwoItem != null)
        {
            // Order matters: the first id's item is used onto the second's, and true is returned
            // without waiting.
            itemOneItem.useOn(itemTwoItem);
            return true;
        }
        return false;
    }

    //region Decrypted strings
    private static String[] strings;
    //endregion

    //region Integer constants
    private static int[] constants;
    //endregion

    //region Static initializer
    static {
        // initStrings reads constants for both its size and its indices, so the constants must
        // exist first.
        initConstants();
        initStrings();
    }
    //endregion

    //region String initializers
    private static void initStrings()
    {
        strings = new String[constants[1]];
        strings[constants[0]] = decryptBlowfish("", "");
        strings[constants[2]] = decryptBlowfish("", "");
    }
    //endregion

    //region Integer initializers
    private static void initConstants()
    {
        constants = new int[3];
        constants[0] = ((0xe6 ^ 0x83 ^ (0x84 ^ 0xb1)) & (60 + 119 - 70 + 84 ^ 63 + 21 - -37 + 24 ^ -" ".length()));
        constants[1] = "  ".length();
        constants[2] = " ".length();
    }
    //endregion

    //region String Decryptors
    private static String decryptBlowfish(String ciphertext, String passphrase)
    {
        try {
            // Blowfish takes variable-length keys, so the whole digest is used as the key without
            // truncation.
            byte[] key = MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8));
            SecretKey secretKey = new SecretKeySpec(key, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[1], secretKey);
            byte[] plainText = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(plainText), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure the slot becomes null, and then both string checks in run return
            // false.
            e.printStackTrace();
            return null;
        }
    }
    //endregion
}
