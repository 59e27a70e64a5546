package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Banking", priority = 1, blocking = true)
public class BankIngredientsTask extends Task {
    private static final String NPC_NAME = decryptString("", "");
    private static final String NPC_ACTION = xorDecode("", "");

    @Override
    public boolean run() {
        int sandCount = Inventory.getCount(1783);
        int sodaAshCount = Inventory.getCount(1781);
        if ((sandCount > 0 || sodaAshCount > 0) && isEqual(sandCount, sodaAshCount)) {
            return false;
        }

        if (Bank.isOpen())
            return bankItems(sandCount, sodaAshCount);


        return interactNpc();
    }

    private boolean interactNpc() {
        NPC npc = NPCs.getNearest(NPC_NAME);
        if (isNull(npc))
            return false;

        npc.interact(NPC_ACTION);
        return true;
    }

    private boolean bankItems(int sandCount, int sodaAshCount) {
        int sandNeeded = 14 - sandCount;
        int sodaAshNeeded = 14 - sodaAshCount;

        // Deposit when item 3727 or 1775 is held, or when the inventory is full while more is still needed
        if (!(isZero(Inventory.contains(3727, 1775) ? 1 : 0) && (!isNonZero(Inventory.isFull() ? 1 : 0) || (isNotPositive(sandNeeded) && !isPositive(sodaAshNeeded))))) {
            Bank.depositInventory();
            return true;
        }

        if (isPositive(sandNeeded) && isZero(Inventory.contains(1783) ? 1 : 0)) {
            Bank.withdraw(1783, sandNeeded, Bank.WithdrawMode.ITEM);
            return true;
        }

        if (isPositive(sodaAshNeeded) && isZero(Inventory.contains(1781) ? 1 : 0)) {
            Bank.withdraw(1781, sodaAshNeeded, Bank.WithdrawMode.ITEM);
            return true;
        }

        return false;
    }

    private static boolean isNotPositive(int i) { return i <= 0; }

    private static boolean isPositive(int i) { return i > 0; }

    private static boolean isNonZero(int i) { return i != 0; }

    private static boolean isZero(int i) { return i == 0; }

    private static String xorDecode(String s, String k) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] chars = k.toCharArray();
        int p = 0;
        for (char c : s.toCharArray())
            stringBuilder.append((char) (c ^ chars[p++ % chars.length]));
        return String.valueOf(stringBuilder);
    }

    private static String decryptString(final String str, final String pass)
    {
        try
        {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(pass.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isEqual(int x, int y) { return x == y; }

    private static <T> boolean isNull(T o) { return o == null; }

}
