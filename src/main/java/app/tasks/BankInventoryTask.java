package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDescriptor(name = "Banking Inventory")
public class BankInventoryTask extends Task {

    private static String[] stringConstants;
    private static int[] intConstants;

    private BankLocation bankLocation;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initIntConstants() {
        intConstants = new int[3];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[1]];
        stringConstants[intConstants[0]] = decryptBlowfish("F920hA/jOb/6qBapoU/ZrA==", "ZvTcK");
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    public boolean run() {
        if (isZero(((Inventory.isFull()) ? 1 : 0))) {
            return isNonZero(intConstants[0]);
        }

        if (isNull(bankLocation)) {
            bankLocation = BankLocation.getNearestCommon();
            Log.info(stringConstants[intConstants[0]], bankLocation);
        }

        if (isNonZero(((Bank.isOpen()) ? 1 : 0))) {
            bankLocation = null;
            Bank.depositInventory();
        } else if (isZero(((Bank.open()) ? 1 : 0))) {
            Movement.walkTo(bankLocation.getArea());
        }
        return isNonZero(intConstants[1]);
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static String decryptBlowfish(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(intConstants[2], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
