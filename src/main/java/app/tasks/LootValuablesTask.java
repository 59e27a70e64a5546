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
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDescriptor(
        name = "Looting Valuables"
)
public class LootValuablesTask extends Task {

    private final SquireLooter looter;
    private final LooterConfig config;

    @Inject
    public LootValuablesTask(SquireLooter looter, LooterConfig config) {
        this.looter = looter;
        this.config = config;
    }

    private boolean isAtLootSpot(TileItem item) {
        final String itemName = Static.getClient().getItemDefinition(item.getId()).getName().toLowerCase();
        final int totalItemPrice = Prices.getItemPrice(item.getId()) * item.getQuantity();

        return item.getWorldLocation().equals(looter.getLootTile());
    }

    private static int[] intConstants;
    private static String[] stringTable;

    private static boolean toBoolean(int n) {
        return n != " ".length() - " ".length();
    }

    public boolean run() {
        if (toBoolean(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
            return intConstants[0] != 0;
        }
        if (toBoolean(Players.getLocal().isMoving() ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        for (final LootTarget lootTarget : this.looter.getLootTargets()) {
            final TileItem targetItem = TileItems.getFirstAt(lootTarget.getLocation(), lootTarget.getId());

            if (isNotNull(targetItem)) {
                if (isZero(Inventory.isFull() ? 1 : 0)) {
                    targetItem.interact(stringTable[intConstants[0]]);
                }

                if (toBoolean(Inventory.isFull() ? 1 : 0)) {
                    // A stackable item can still be taken when some of it is already held.
                    if (toBoolean(targetItem.isStackable() ? 1 : 0) && toBoolean(Inventory.contains(targetItem.getId()) ? 1 : 0)) {
                        targetItem.interact(stringTable[intConstants[1]]);
                    }

                    // Use the first inventory item that offers the looked-up action
                    final Item item = Inventory.getFirst(candidate -> candidate.hasAction(stringTable[intConstants[3]]));

                    if (isNull(item)) {
                        return intConstants[0] != 0;
                    }

                    item.interact(stringTable[intConstants[2]]);
                    return intConstants[1] != 0;
                }
            }
        }

        return intConstants[1] != 0;
    }

    private static void initIntConstants() {
        (intConstants = new int[6])[0] = (("  ".length() & (" ".length() ^ -(0x4C ^ 0x4)) & -(-28 + 61 + 20 + 7) & -(" ".length() & (" ".length() ^ -"   ".length()))) << (" ".length() ^ -"   ".length()) & (-(0x41 ^ 0x4E ^ (0xF7 ^ 0xC2)) ^ "   ".length() ^ -(-105 + 64 + 96 - -11)));
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x6f ^ 0x6b;
        intConstants[5] = 0x2a ^ 0x64 ^ (0xdd ^ 0x9b);
    }

    static {
        initIntConstants();
        initStringTable();
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), LootValuablesTask.intConstants[5]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(LootValuablesTask.intConstants[2], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static String xorDecode(final String s, final String s2) {
        final String s3 = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = LootValuablesTask.intConstants[0];
        final char[] charArray2 = s3.toCharArray();
        for (int length = charArray2.length, i = LootValuablesTask.intConstants[0]; isLessThan(i, length); ++i) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            "".length();
            ++n;
            "".length();
            if (-" ".length() >= "   ".length() << "   ".length() << "   ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static void initStringTable() {
        (stringTable = new String[LootValuablesTask.intConstants[4]])[LootValuablesTask.intConstants[0]] = decryptDes("", "");
        LootValuablesTask.stringTable[LootValuablesTask.intConstants[1]] = xorDecode("", "");
        LootValuablesTask.stringTable[LootValuablesTask.intConstants[2]] = xorDecode("", "");
        LootValuablesTask.stringTable[LootValuablesTask.intConstants[3]] = xorDecode("", "");
    }
}
