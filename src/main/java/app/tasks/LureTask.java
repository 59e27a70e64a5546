package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.combat.Lure.LureConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Running")
public class LureTask extends Task {

    private final LureTracker lureTracker;
    private final LureConfig config;

    @Inject
    public LureTask(LureTracker lureTracker, LureConfig config) {
        this.lureTracker = lureTracker;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!lureTracker.getLureActive())
            return false;

        if (this.enableRunIfNeeded())
            return true;

        Player local = Players.getLocal();
        if (Objects.isNull(local))
            return false;

        LureTarget target = lureTracker.getLureTarget();

        if (Objects.isNull(lureTracker.findTargetNpc(false, null))) {
            if (!target.getStartTile().equals(local.getWorldLocation())) {
                Movement.walkTo(target.getStartTile());
            }

            if (!Equipment.contains(config.primaryWeaponID()) &&
                    Inventory.contains(config.primaryWeaponID()))
                Inventory.getFirst(config.primaryWeaponID()).interact(actionLabels[0]);

            if (config.usingSecondary()) {
                if (!Equipment.contains(config.secondaryWeaponID()) &&
                        Inventory.contains(config.secondaryWeaponID()))
                    Inventory.getFirst(config.secondaryWeaponID()).interact(actionLabels[1]);
            }

            return false;
        }

        // Alternate between the two tiles while a target is being lured
        WorldPoint destination = Movement.getDestination();
        if (Objects.isNull(destination)) {
            Movement.walkTo(
                    local.getWorldLocation().equals(target.getStartTile()) ?
                            target.getEndTile() :
                            target.getStartTile());

            return true;
        }

        if (target.getStartTile().equals(destination)) {
            Movement.walkTo(target.getEndTile());
        } else {
            Movement.walkTo(target.getStartTile());
        }

        return true;
    }


    private static String[] actionLabels;

    private static int[] constants;

    private static String decryptString(String encryptedBase64, String key) {
        try {
            byte[] salt = MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec cipherKey = new SecretKeySpec(salt, "");
            Cipher cipherInstance = Cipher.getInstance("");
            cipherInstance.init(Cipher.DECRYPT_MODE, cipherKey);
            byte[] encryptedBytes = Base64.getDecoder()
                    .decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            return new String(cipherInstance.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        } catch (Exception inputStr) {
            inputStr.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(int inputInt) {
        return inputInt == 0;
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = (0x14 ^ 7) & ~(0x96 ^ 0x85);
        constants[1] = " ".length();
        constants[2] = 0xa1 ^ 0xae;
        constants[3] = "  ".length();
    }

    private static boolean isNull(Object inputObj) {
        return inputObj == null;
    }

    private static String decodeXorString(String encryptedStr, String key) {
        int i;
        encryptedStr = new String(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int decryptKeyIndex = constants[0];
        char[] inputStrChars = encryptedStr.toCharArray();
        int inputStrLength = inputStrChars.length;
        int n = constants[0];
        while (LureTask.lessThan(n, inputStrLength)) {
            i = inputStrChars[n];
            stringBuilder.append((char) (i ^ keyChars[decryptKeyIndex % keyChars.length]));
            decryptKeyIndex++;
            ++n;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isNonZero(int inputInt) {
        return inputInt != 0;
    }

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    private static void initStrings() {
        actionLabels = new String[constants[3]];
        LureTask.actionLabels[constants[0]] = LureTask.decryptString("", "");
        LureTask.actionLabels[constants[1]] = LureTask.decodeXorString("", "");
    }

    static {
        initConstants();
        initStrings();
    }

    private boolean enableRunIfNeeded() {
        if (LureTask.lessOrEqual(Movement.getRunEnergy(), constants[2])) {
            return constants[0] != 0;
        }
        if (LureTask.isZero(Movement.isRunEnabled() ? 1 : 0)) {
            Movement.toggleRun();
        }
        return constants[0] != 0;
    }

    private static boolean lessOrEqual(int n, int n2) {
        return n <= n2;
    }
}
