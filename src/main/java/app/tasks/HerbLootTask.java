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

@TaskDescriptor(name = "Looting Herbs")
public class HerbLootTask extends Task {
    private final LooterConfig config;
    private final SquireLooter looter;
    private static String[] strings;
    private static boolean isNotNull(Object o) {
        return o != null;
    }

    @Inject
    public HerbLootTask(LooterConfig config, SquireLooter looter) {
        this.config = config;
        this.looter = looter;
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

    private static boolean isNonZero(int a) {
        return a != 0;

    }

    static {
        initStrings();
    }

    // Decodes an encrypted string using a Blowfish key derived from the password's MD5 digest.
    private static String decryptBlowfish(String encoded, String password) {
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytesOfMessage = password.getBytes(StandardCharsets.UTF_8);
            final byte[] digestOfPassword = md.digest(bytesOfMessage);
            SecretKeySpec key = new SecretKeySpec(digestOfPassword, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, key);
            String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            return decryptedString;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    public boolean run() {
        if(isNonZero(Players.getLocal().isMoving() ? 1 : 0)){
            return false;
        }
        for (LootTarget lootTarget : looter.getHerbLootTargets()) {
            WorldPoint targetTile = lootTarget.getLocation();
            TileItem targetItem = TileItems.getFirstAt(targetTile,
                    lootTarget.getId());

            if (isNotNull(targetItem)){
                if (
                        isZero(Inventory.isFull() ? 1 : 0)
                )
                    targetItem.interact(strings[0]);
                if (isNonZero(Inventory.isFull() ? 1 : 0)
                )
                {

                    // With a full inventory, the second action is only used while item 24478 is carried
                    if (isNonZero(Inventory.contains(24478) ? 1 : 0))
                        targetItem.interact(strings[1]);

                    return true;
                }
            }
        }
        return true;
    }
    private static void initStrings() {
        strings = new String[2];
        strings[0] = decryptBlowfish("aosxmkglcA8=", "ElBUl");
        strings[1] = decryptDes("vp1Q3tWjRx4=", "soWZv");
    }
 }
