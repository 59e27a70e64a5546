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

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Looting custom items")
public class CustomItemLootTask extends Task {
    private final LooterConfig config;
    private final SquireLooter looter;
    private static String[] strings;

    private int[] parseCustomItemIds() {
        if(config.custom().isEmpty()) {
            return new int[0];
        }
        String[] ids = Arrays.stream(config.custom().split(strings[3])).filter(id -> !id.isBlank()).toArray(String[]::new);
        int[] result = new int[ids.length];
        for (int i = 0; lessThan(i, ids.length); i++) {
            result[i] = Integer.parseInt(ids[i].trim());
        }
        return result;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    // Decodes an encrypted string using a Blowfish key derived from the password digest.
    private static String decryptBlowfish(String encoded, String password) {
        try {
            final MessageDigest md = MessageDigest.getInstance("");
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

    private boolean containsItemId(int itemId) {
        for(int id: parseCustomItemIds()){
            if(isEqual(id, itemId)){
                return true;
            }
        }
        return false;
    }

    private static boolean greaterThan(int n, int n2) {
        return n > n2;

    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    public boolean run() {
        for (LootTarget lootTarget : looter.getLootTargets()) {
            if(isZero(containsItemId(lootTarget.getId()) ? 1 : 0)){
                continue;
            }
            TileItem tile = TileItems.getNearest(x -> isEqual(x.getId(), lootTarget.getId()) && isNonZero(x.getWorldLocation().equals(lootTarget.getLocation()) ? 1 : 0));
            if (isNull(tile)) continue;
            if (greaterThan(tile.distanceTo(Players.getLocal().getWorldLocation()), 12)
            ) continue;
            if (isNonZero(Inventory.isFull() ? 1 : 0)) {

                if (isNonZero(tile.isStackable() ? 1 : 0)) {
                    if (isNonZero(Inventory.contains(tile.getId()) ? 1 : 0)) {
                        tile.interact(strings[0]);
                        return true;
                    }
                }
                Item edible = Inventory.getFirst(x -> x.hasAction(strings[4]));
                if (isNull(edible))
                    return false;
                edible.interact(strings[1]);
                return true;
            }
            tile.interact(strings[2]);
            System.out.println("[SQUIRE] - Item Price: " + (Prices.getItemPrice(tile.getId()) * tile.getQuantity()) + " : Item Name " + tile.getName());
            return true;

        }
        return false;
    }

    // Decodes an encrypted string using a DES key taken from the first 8 bytes of the password digest.
    private static String decryptDes(String encoded, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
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

    private static boolean lessThan(int a, int b) {
        return a < b;
    }

    private static void initStrings() {
        strings = new String[5];
        strings[0] = decryptDes("", "");
        strings[1] = decryptBlowfish("", "");
        strings[2] = decryptDes("", "");
        strings[3] = decryptDes("", "");
        strings[4] = decryptBlowfish("", "");
    }

    @Inject
    public CustomItemLootTask(SquireLooter looter, LooterConfig config) {
        this.looter = looter;
        this.config = config;
    }
    static {
        initStrings();
    }
}
