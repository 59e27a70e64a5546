/*
 * Each call performs at most one step toward speaking to the quest helper's target NPC. It stops
 * early in several cases: a game dialog is open that the helper does not treat as its own, the
 * active task name differs from a stored one, the helper matches any of three stored blacklist
 * strings, or Movement says not to walk. With no target NPC it delegates to walkToQuestTarget. If
 * the NPC cannot be interacted with, the task walks toward it, counting attempts in walkAttempts
 * up to a limit. Otherwise it uses the first inventory item whose id the helper lists, or falls
 * back to an NPC menu action. Its strings are decrypted at class load with three different
 * decoders.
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
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(
        name = "Talking to NPC",
        priority = 10,
        blocking = true
)
public class TalkToNpcTask extends Task
{
    //region Fields
    private final SquireQuestHelper questHelper;
    /**
     * Counts consecutive walk steps toward an unreachable NPC. It is reset only on the plain
     * interact branch, so using an item leaves it unchanged.
     */
    private int walkAttempts;
    //endregion

    @Inject
    public TalkToNpcTask(SquireQuestHelper questHelper)
    {
        this.questHelper = questHelper;
    }

    @Override
    public boolean run()
    {
        //region Dialog Check
        if (isNonZero(Dialog.isOpen() ? 1 : 0) && isZero(questHelper.isDialogOpen() ? 1 : 0))
        {
            // Booleans are mapped to 1 or 0 so the isNonZero and isZero helpers can test them; a
            // foreign dialog blocks this task.
            return false;
        }
        //endregion

        //region Active Task Check
        if (isZero(questHelper.getActiveTaskName().equals(strings[constants[0]]) ? 1 : 0))
        {
            return false;
        }
        //endregion

        //region NPC Check
        // Get the target npc and walk to the quest target if there is none
        final NPC npc = questHelper.getTargetNpc();
        if (isNull(npc))
        {
            // With no NPC, the walk result becomes run's result, and the blacklist and walking
            // checks are skipped.
            return questHelper.walkToQuestTarget();
        }
        //endregion

        //region Blacklist Check
        if (isNonZero(questHelper.containsAnyEntry(new String[] {strings[constants[2]], strings[constants[3]], strings[constants[1]]}) ? 1 : 0))
        {
            // A match on any one of the three decrypted strings stops the task.
            return false;
        }
        //endregion

        //region Walking Check
        if (isZero(Movement.shouldWalk() ? 1 : 0))
        {
            // This gate also covers talking: when shouldWalk is false nothing happens, even if the
            // NPC is already interactable.
            return false;
        }
        //endregion

        //region Pathfinding Check
        // If we can't interact with it walk to it, for a limited number of attempts
        if (isZero(Reachable.isInteractable(npc) ? 1 : 0) && isLess(walkAttempts, constants[4]))
        {
            // The walk step adds constants[2] and is capped at constants[4]. Once the cap is
            // reached, an unreachable NPC falls through to item use or interact anyway.
            walkAttempts += constants[2];
            Movement.walkTo(npc);
            // constants[5] is both the sleep length here and a slot index into strings, so it must
            // stay below the array length, constants[4].
            sleep(constants[5]);
            return true;
        }
        //endregion

        //region Talking
        final List<Integer> itemIds = questHelper.getActiveIds();
        // An empty id list skips item use entirely and goes straight to interact.
        if (isZero(itemIds.isEmpty() ? 1 : 0))
        {
            final Item item = Inventory.getFirst(x -> itemIds.contains(x.getId()));
            if (isNotNull(item))
            {
                // This returns before the counter reset below, so walk attempts carry over after
                // using an item.
                item.useOn(npc);
                sleep(constants[5]);
                return true;
            }
        }

        // The counter is cleared only once the NPC is reachable, or the walk cap has been hit, and
        // the menu action is about to be sent.
        walkAttempts = constants[0];
        npc.interact(strings[constants[5]]);
        //endregion

        sleep(constants[5]);
        // Every acting branch sleeps for the same constants[5] before returning true.
        return true;
    }

    //region Decrypted strings
    private static String[] strings;
    //endregion

    //region Integer constants
    private static int[] constants;
    //endregion

    //region Static initializer
    static {
        // Constants must exist before initStrings sizes and indexes the string table.
        initConstants();
        initStrings();
    }
    //endregion

    //region String initializers
    private static void initStrings()
    {
        // The table length constants[4] also serves as the walk-attempt cap in run. The five slot
        // indices must be distinct and below it.
        strings = new String[constants[4]];
        strings[constants[0]] = decryptWithKey("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decryptWithKey("", "");
        strings[constants[1]] = decodeXorBase64("", "");
        strings[constants[5]] = decryptDes("", "");
    }
    //endregion

    //region Integer initializers
    private static void initConstants()
    {
        constants = new int[7];
        constants[0] = ((0x69 ^ 0x55) & ~(0x9a ^ 0xa6));
        constants[1] = "   ".length();
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = (0x75 ^ 0x70);
        constants[5] = (50 + 83 - -42 + 19 ^ 67 + 136 - 27 + 22);
        constants[6] = (0xaa ^ 0xa2);
    }
    //endregion

    //region Conditionals
    private static boolean isNonZero(int a)
    {
        return (a) != 0;
    }

    private static boolean isZero(int a)
    {
        return (a) == 0;
    }

    private static boolean isNotNull(Object a)
    {
        return a != null;
    }

    private static boolean isNull(Object a)
    {
        return a == null;
    }

    /**
     * The strict less-than means walking stops once walkAttempts equals the cap.
     */
    private static boolean isLess(int a, int b)
    {
        return a < b;
    }
    //endregion

    //region String Decryptors
    private static String decryptDes(String ciphertext, String passphrase)
    {
        try {
            // The digest is truncated or zero-padded to constants[6] bytes to form the DES key.
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), constants[6]);
            SecretKey secretKey = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] serves as the cipher mode here and as a string slot index in
            // initStrings.
            cipher.init(constants[3], secretKey);
            byte[] plainText = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(plainText), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptWithKey(String ciphertext, String passphrase)
    {
        try {
            // Unlike decryptDes, the full digest becomes the key, so its length must suit the
            // named algorithm or init throws into the catch.
            byte[] key = MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8));
            SecretKey secretKey = new SecretKeySpec(key, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKey);
            byte[] plainText = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(plainText), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeXorBase64(String text, String key)
    {
        // The Base64 bytes are read back as UTF-8 text, so the XOR works on chars, not raw bytes.
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keys = key.toCharArray();
        int j = constants[0];
        for (char c : text.toCharArray())
        {
            // The key repeats cyclically: character i is XORed with key character i mod key
            // length.
            decrypted.append((char) (c ^ keys[(j) % keys.length]));
            j += constants[2];
        }
        return String.valueOf(decrypted);
    }
    //endregion
}
