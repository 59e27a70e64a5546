package app.tasks;

import gg.normetro.basics.loot.LooterConfig;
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

@TaskDescriptor(
        name = "Looting custom items"
)
public class LootCustomItemsTask extends Task {

    private static String[] strings;

    private static int[] constants;

    private final LooterConfig config;

    @Inject
    public LootCustomItemsTask(final LooterConfig config) {
        this.config = config;
    }

    static {
        initConstants();
        initStrings();
    }

    @Override
    public boolean run() {
        final TileItem item = TileItems.getNearest(this.parseCustomItemIds());
        if (isNull(item)) {
            return constants[0] != 0;
        }
        if (isGreater(item.distanceTo(Players.getLocal().getWorldLocation()), constants[1])) {
            return constants[0] != 0;
        }
        if (isNonZero(Inventory.isFull() ? 1 : 0)) {
            if (isNonZero(item.isStackable() ? 1 : 0) && isNonZero(Inventory.contains(new int[] { item.getId() }) ? 1 : 0)) {
                item.interact(strings[constants[0]]);
                return constants[2] != 0;
            }
            // Free a slot using the first inventory item offering the configured action
            final Item inventoryItem = Inventory.getFirst(candidate -> {
                final String[] array = new String[1];
                array[constants[0]] = strings[constants[4]];
                return candidate.hasAction(array);
            });
            if (isNull(inventoryItem)) {
                return constants[0] != 0;
            }
            inventoryItem.interact(strings[constants[2]]);
            return constants[2] != 0;
        } else {
            item.interact(strings[constants[3]]);
            System.out.println("[SQUIRE] - Item Price: " + Prices.getItemPrice(item.getId()) * item.getQuantity() + " : Item Name " + item.getName());

            return constants[2] != 0;
        }
    }

    private static void initStrings() {
        (LootCustomItemsTask.strings = new String[constants[5]])[constants[0]] = decryptBlowfish("enKMfmKGwnU=", "MMOhO");
        LootCustomItemsTask.strings[constants[2]] = decryptDes("hCB1S9S6+Lg=", "FFnme");
        LootCustomItemsTask.strings[constants[3]] = decryptDes("40b3enLNGPo=", "Nkwjs");
        LootCustomItemsTask.strings[constants[1]] = decryptBlowfish("Nm3RVTL8Mpo=", "TpyMc");
        LootCustomItemsTask.strings[constants[4]] = decodeBase64Xor("Ag4e", "Gojed");

    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static String decryptBlowfish(String Enc, String sKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(sKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher dcipher = Cipher.getInstance("Blowfish");
            dcipher.init(constants[3], key);
            final byte[] clearText = dcipher.doFinal(Base64.getDecoder().decode(Enc.getBytes(StandardCharsets.UTF_8)));
            return new String(clearText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decryptDes(String Enc, String sKey) {
        try {
            int index = constants[6];
            byte[] digestOfPassword = MessageDigest.getInstance("MD5").digest(sKey.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, index);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], key);
            byte[] decoded = Base64.getDecoder().decode(Enc.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decoded), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int[] parseCustomItemIds() {
        final String[] split = Arrays.stream(this.config.custom().split(strings[constants[1]])).filter(id -> !id.isBlank()).toArray(String[]::new);
        final int[] customItemIds = new int[split.length];
        int i = constants[0];
        while (isLess(i, split.length)) {
            customItemIds[i] = Integer.parseInt(split[i].trim());
            ++i;
            "".length();
            if ("  ".length() == "  ".length()) {
                continue;
            }
            return null;
        }
        return customItemIds;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static void initConstants() {
        (LootCustomItemsTask.constants = new int[7])[0] = 0;
        LootCustomItemsTask.constants[1] = "   ".length();
        LootCustomItemsTask.constants[2] = " ".length();
        LootCustomItemsTask.constants[3] = "  ".length();
        LootCustomItemsTask.constants[4] = 4;
        LootCustomItemsTask.constants[5] = 5;
        LootCustomItemsTask.constants[6] = (0x37 ^ 0x3F);
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static String decodeBase64Xor(String Enc, String sKey) {
        Enc = new String(Base64.getDecoder().decode(Enc.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
        final StringBuilder decryptedData = new StringBuilder();
        int key = constants[0];
        final char[] keyChars = sKey.toCharArray();
        for (final char c : Enc.toCharArray()) {
            decryptedData.append((char)(c ^ keyChars[key++ % keyChars.length]));
            "".length();
        }
        return String.valueOf(decryptedData);
    }
}
