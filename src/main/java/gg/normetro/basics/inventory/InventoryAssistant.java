package gg.normetro.basics.inventory;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.managers.interaction.InteractionManager;

@SquireUtil
@PluginDescriptor(
        name = "Squire Inventory Assistant",
        description = "Assist with inventory",
        enabledByDefault = false
)
public class InventoryAssistant extends SquirePlugin {


    @Inject
    InventoryAsisstantConfig config;

    boolean active;

    private static int[] ints;
    private static String[] strings;
    static {
        initInts();
        initStrings();
    }

    public int[] getItemsToDrop() {
        String[] itemIds = Arrays.stream(config.itemsToDrop().split(strings[ints[0]])).filter(id -> !id.isBlank()).toArray(String[]::new);

        int[] res = new int[itemIds.length];

        for (int i = ints[0]; isLessThan(i, itemIds.length); i++)
            res[i] = Integer.parseInt(itemIds[i].trim());

        return res;
    }

    private static String decryptDes(String s, String s2) {
        // Define the cipher and the digest used to derive the key
        String algorithm = "DES";
        String encryptionAlgorithm = "MD5";

        try {
            // Generate the key from the provided string
            MessageDigest md = MessageDigest.getInstance(encryptionAlgorithm);
            byte[] digestOfPassword = md.digest(s2.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, ints[2]);

            SecretKeySpec key = new SecretKeySpec(keyBytes, algorithm);
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(ints[3], key);

            // Decrypt the provided string
            byte[] encryptedBytes = Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        // Start dropping once the inventory is full or holds enough of the items
        int dropState;
        if (isZero(Inventory.isFull() ? ints[1] : ints[0]) && !isGreaterOrEqual(Inventory.getCount(getItemsToDrop()), config.amountToDrop())) {
            dropState = ints[0];
        } else {
            dropState = ints[1];
        }

        if (isZero(active ? ints[1] : ints[0]) && isNonZero(dropState)) {
            handledItems.clear();
            active = ints[1] != 0;
        } else if (isNonZero(active ? ints[1] : ints[0]) && isZero(Inventory.contains(getItemsToDrop()) ? ints[1] : ints[0])) {
            active = ints[0] != 0;
        }

        if (isZero(active ? ints[1] : ints[0])) {
            return;
        }

        int toDrop = ints[2];

        for (Item item : Inventory.getAll(getItemsToDrop())) {
            if (isNonZero(handledItems.contains(item) ? ints[1] : ints[0])) {
                continue;
            }

            item.interact(strings[ints[1]]);
            handledItems.add(item);

            if (isZero(toDrop--)) {
                break;
            }
        }
    }

    private static boolean isGreaterOrEqual(int i, int holder) {
        return i >= holder;
    }

    private static String decryptBlowfish(String s, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digestOfPassword = md.digest(password.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(digestOfPassword, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[3], key);
            byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onStop() {
        //Stop using the interaction helper
        InteractionManager.setHelper(ints[0] != 0);
    }

    private static void initStrings() {
        strings = new String[ints[3]];
        strings[ints[0]] = decryptDes("tTxR5UyDceo=", "oLpsZ");
        strings[ints[1]] = decryptBlowfish("OswdWNUtv4U=", "DIQxa");
    }

    @Override
    protected void onStart() {
        InteractionManager.setHelper(ints[1] != 0);
        active = ints[0] != 0;
    }

    private final Set<Item> handledItems = new HashSet<>();

    @Provides
    InventoryAsisstantConfig provideConfig(ConfigManager cfgManager) {
        return cfgManager.getConfig(InventoryAsisstantConfig.class);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[ints[0]];
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static void initInts() {
        ints = new int[4];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 8;
        ints[3] = 2;
    }

    private static boolean isLessThan(int i, int length) {
        return i < length;
    }

    private static boolean isNonZero(int dropState) {
        return !isZero(dropState);
    }

    public boolean isActive() {
        return active;
    }

}
