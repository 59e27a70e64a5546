/*
 * When the quest helper's active task name matches a stored string, the helper's tile object is
 * within two tiles of the local player, a dialog is open and one fixed widget is visible, this
 * task clicks that widget and returns true. Each failed check returns false, so nothing is done on
 * that call. The comparison string sits in a static table filled at class load by decrypting a
 * Base64 ciphertext. The integer table is built first because the string setup reads its sizes and
 * slot indices from it.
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
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(
        name = "Rotating Mirror",
        priority = 1000,
        blocking = true
)
public class RotatingMirrorTask extends Task
{
    /**
     * Injected once and read on every run for the active task name and the target object.
     */
    private final SquireQuestHelper questHelper;

    @Inject
    public RotatingMirrorTask(SquireQuestHelper questHelper)
    {
        this.questHelper = questHelper;
    }

    @Override
    public boolean run()
    {
        // If the stored string failed to decrypt, its slot is null and equals(null) is false, so
        // this task would never get past this check.
        if (questHelper.getActiveTaskName().equals(strings[constants[0]]) == false)
        {
            return false;
        }
        TileObject object = questHelper.findTileObject();
        // The || short-circuits, so distanceTo only runs on a non-null object; anything farther
        // than two tiles ends the run.
        if (object == null || object.distanceTo(Players.getLocal()) > 2)
        {
            return false;
        }
        if (Dialog.isOpen() == false)
        {
            return false;
        }
        // The widget is fetched by a fixed group and child id and must be visible, not just
        // present.
        final Widget widget = Widgets.get(635, 18);
        if (Widgets.isVisible(widget) == false)
        {
            return false;
        }
        // The click passes the widget's own id; true is returned straight after, without waiting
        // for any result.
        widget.interact(0, 30, -1, widget.getId());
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
        // Order matters: initStrings sizes and indexes its array through constants, so running it
        // first would hit a null array and fail class initialisation.
        initConstants();
        initStrings();
    }
    //endregion

    //region String initializers
    private static void initStrings()
    {
        strings = new String[constants[6]];
        strings[constants[0]] = decryptDes("", "");
    }
    //endregion

    //region Integer initializers
    private static void initConstants()
    {
        constants = new int[8];
        constants[0] = ((0xeb ^ 0xac) & ~(0xe6 ^ 0xa1));
        constants[1] = "  ".length();
        constants[2] = -(~0x2e6 & 0x6be7) & (~0x1004 & 0x7b7f);
        constants[3] = 0x76 ^ 0x35 ^ (0x44 ^ 0x15);
        constants[4] = (110 + 7 - 82 + 92 ^ (0x20 ^ 0x41));
        constants[5] = -" ".length();
        constants[6] = " ".length();
        constants[7] = 146 + 71 - 113 + 57 ^ 33 + 112 - 79 + 103;
    }
    //endregion

    //region String Decryptors
    private static String decryptDes(String ciphertext, String passphrase)
    {
        try {
            // The passphrase is hashed as UTF-8, and Arrays.copyOf cuts the digest down, or
            // zero-pads it, to constants[7] bytes to form the DES key.
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), constants[7]);
            SecretKey secretKey = new SecretKeySpec(key, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[1], secretKey);
            // The ciphertext is Base64 text; malformed input throws IllegalArgumentException,
            // which the catch below handles.
            byte[] plainText = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(plainText), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Every failure, whether a bad algorithm name, key, padding or Base64, is printed and
            // turned into null.
            e.printStackTrace();
            return null;
        }
    }
    //endregion
}
