package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.combat.Cannon.CannonReloader;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDescriptor(
        name = "Repairing cannon",
        priority = 5,
        blocking = true
)
public class CannonRepairTask extends Task {
    private final CannonReloader reloader;

    private static String[] repairStrings;

    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    @Inject
    public CannonRepairTask(final CannonReloader reloader) {
        this.reloader = reloader;
    }

    @Override
    public boolean run() {
        final TileObject cannon = TileObjects.getNearest(new String[] { CannonRepairTask.repairStrings[constants[1]] });
        if (isNull(cannon)) {
            return constants[1] != 0;
        }
        if (isZero(cannon.hasAction(new String[] { CannonRepairTask.repairStrings[constants[0]] }) ? 1 : 0)) {
            return constants[1] != 0;
        }
        if (isNonZero(Players.getLocal().isAnimating() ? 1 : 0)) {
            return constants[0] != 0;
        }
        cannon.interact(CannonRepairTask.repairStrings[constants[2]]);
        return constants[0] != 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static void initConstants() {
        (CannonRepairTask.constants = new int[5])[0] = " ".length();
        CannonRepairTask.constants[1] = ((0xD6 ^ 0x83) & ~(0x25 ^ 0x70));
        CannonRepairTask.constants[2] = "  ".length();
        CannonRepairTask.constants[3] = "   ".length();
        CannonRepairTask.constants[4] = (105 + 13 - 0 + 63 ^ 138 + 141 - 110 + 20);

    }

    private static void initStrings() {
        (CannonRepairTask.repairStrings = new String[constants[3]])[constants[1]] = decryptBlowfish("6kKAITrSW2uVR4aaq29tIscT772liiyY", "TAVco");
        CannonRepairTask.repairStrings[constants[0]] = decryptDes("+5PglGMfGVw=", "wYZSK");
        CannonRepairTask.repairStrings[constants[2]] = decryptDes("ngYim+TbByY=", "gDcBJ");

    }

    private static String decryptBlowfish(String Enc, String sKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(sKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher dcipher = Cipher.getInstance("Blowfish");
            dcipher.init(constants[2], key);
            final byte[] clearText = dcipher.doFinal(Base64.getDecoder().decode(Enc.getBytes(StandardCharsets.UTF_8)));
            return new String(clearText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String Enc, String sKey) {
        try {
            int index = constants[4];
            byte[] digestOfPassword = MessageDigest.getInstance("MD5").digest(sKey.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, index);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], key);
            byte[] decoded = Base64.getDecoder().decode(Enc.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
