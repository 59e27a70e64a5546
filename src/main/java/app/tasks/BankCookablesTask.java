package app.tasks;

import gg.normetro.basics.cooking.CookingConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Banking", priority = 1, blocking = true)
public class BankCookablesTask extends Task
{
    private static final String PRIMARY_ACTION = decryptString("", "");
    private static final String SECONDARY_ACTION = xorDecode("", "");
    private static final String OBJECT_NAME_PART = xorDecode("", "");

    private final CookingConfig cookingConfig;

    @Inject
    public BankCookablesTask(CookingConfig cookingConfig)
    {
        this.cookingConfig = cookingConfig;
    }

    @Override
    public boolean run()
    {
        if (Inventory.getCount(cookingConfig.cookable().getItemId()) > 0)
        {
            if (Bank.isOpen())
            {
                Bank.close();
                return true;
            }

            return false;
        }

        if (Bank.isOpen())
        {
            return bankCookables();
        }

        return interactNearestSource();
    }

    private boolean interactNearestSource()
    {
        NPC npc = NPCs.getNearest(3194);
        if (isNull(npc))
        {
            // Fall back to an object whose name contains the expected text
            TileObject tileObject = TileObjects.getNearest(object -> object.getName()
                .contains(OBJECT_NAME_PART));
            if (!isNull(tileObject))
            {
                tileObject.interact(PRIMARY_ACTION, SECONDARY_ACTION);
                return true;
            }

            return false;
        }

        npc.interact(PRIMARY_ACTION, SECONDARY_ACTION);
        return true;
    }

    private boolean bankCookables()
    {
        if (isZero(Inventory.getFreeSlots()))
        {
            Bank.depositInventory();
            return true;
        }

        Bank.withdrawAll(cookingConfig.cookable().getItemId(), Bank.WithdrawMode.ITEM);
        return true;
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

    private static String xorDecode(String s, String k) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] chars = k.toCharArray();
        int p = 0;
        for (char c : s.toCharArray())
            stringBuilder.append((char) (c ^ chars[p++ % chars.length]));
        return String.valueOf(stringBuilder);
    }

    private static <T> boolean isNull(T o) { return o == null; }

    private static boolean isZero(int i) { return i == 0; }

}
