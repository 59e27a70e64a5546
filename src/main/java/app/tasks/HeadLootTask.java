package app.tasks;

import gg.normetro.basics.loot.LooterConfig;
import gg.normetro.basics.loot.SquireLooter;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Looting Head")
public class HeadLootTask extends Task {
    private final LooterConfig config;
    private final SquireLooter looter;
    private static boolean isNotNull(Object o) {
        return o != null;
    }

    @Inject public HeadLootTask(LooterConfig config, SquireLooter looter) {
        this.config = config;
        this.looter = looter;
    }

    private static boolean isNonZero(int a) {
        return a != 0;

    }

    static {
        initStrings();
    }

    public boolean run() {
        if(isNonZero(Players.getLocal().isMoving() ? 1 : 0)){
            return false;
        }
        for (LootTarget lootTarget : looter.getHeadLootTargets()) {
            WorldPoint targetTile = lootTarget.getLocation();
            TileItem targetItem = TileItems.getFirstAt(targetTile,
                    lootTarget.getId());

            if (isNotNull(targetItem)){
                if (
                        isZero(Inventory.isFull() ? 1 : 0)
                ) {
                    targetItem.interact(strings[0]);
                }
                if (isNonZero(Inventory.isFull() ? 1 : 0)
                )
                {

                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    // Decodes an encrypted string using a DES key taken from the first 8 bytes of the password's MD5 digest.
    private static String decryptDes(String encoded, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(password.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 8);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static String[] strings;
    private static void initStrings() {
        strings = new String[1];
        strings[0] = decryptDes("zjwV3jYAzGk=", "OdquF");
    }

}
