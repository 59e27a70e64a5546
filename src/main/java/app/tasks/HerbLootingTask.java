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
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Prices;

@TaskDescriptor(name = "Looting Herbs")
public class HerbLootingTask extends Task {
    private final SquireLooter looter;
    private final LooterConfig lootConfig;
    @Override
    public boolean run() {
        TileItem closestHerb = TileItems.getNearest(i ->
                isNotNull(HerbType.fromItemId(i.getId())) && lootConfig.herbsToLoot().contains(HerbType.fromItemId(i.getId())));

        if (!isNonZero(lootConfig.lootHerbs() ? 1 : 0)) {
            return isNonZero(0);
        }

        if (isNull(closestHerb)) {
            return isNonZero(0);
        }

        if (isGreaterThan(closestHerb.distanceTo(Players.getLocal().getWorldLocation()), 3)) {
            return isNonZero(0);
        }

        if (isNonZero(lootConfig.herbsToLoot().contains(HerbType.fromItemId(closestHerb.getId())) ? 1 : 0)) {
            System.out.println("Looting " + closestHerb.getName());
            closestHerb.interact(stringTable[0]);
            sleep(2);
            System.out.println("[SQUIRE] - Item Price: " + (Prices.getItemPrice(closestHerb.getId()) * closestHerb.getQuantity()) + " : " + "Item Name " + closestHerb.getName());
            return isNonZero(1);
        }

        return isNonZero(0);
    }
    private static String[] stringTable;
    static {
        initStrings();
    }

    @Inject
    public HerbLootingTask(LooterConfig lootConfig, SquireLooter looter) {
        this.lootConfig = lootConfig;
        this.looter = looter;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isGreaterThan(final int value, final int limit) {
        return value > limit;
    }

    private static void initStrings() {
        stringTable = new String[1];
        stringTable[0] = decryptDes("", "");
    }

    // Decodes a Base64 DES-encrypted string, keyed by the first 8 bytes of the key's digest
    private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
