/*
 * Picks up snape grass lying on the ground inside a fixed 16 by 16 tile area, but only when the
 * configured secondary is snape grass. A static initializer fills an int table and then a string
 * table. Every comparison and return value in run reads from these shared tables, so initInts must
 * run before initStrings and before the area and point are built. Each run call checks the config,
 * then the inventory, then the map region, then looks for a matching ground item. It issues at
 * most one movement or interaction per call.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.secondaries.SecondariesConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Collecting Snape Grass")
public class CollectSnapeGrassTask extends Task {
    @Inject
    private SecondariesConfig config;
    /**
     * Holds two decoded strings: index 0 is the action passed to item.interact, and index 1 is the
     * item name matched by the ground-item filter.
     */
    private static String[] strings;
    private static final WorldArea grassArea;
    private static final WorldPoint grassPoint;
    private static final int mapRegionId;
    /**
     * Constant table read by every other static member; index 0 is 0 and index 2 is 1, and they
     * serve as the false and true values throughout.
     */
    private static int[] ints;

    private static boolean isNull(final Object verticies) {
        return verticies == null;
    }

    private static void initInts() {
        ints = new int[9];
        ints[0] = 0;
        ints[1] = 10042;
        ints[2] = " ".length();
        ints[3] = 2540;
        ints[4] = 3750;
        ints[5] = 16;
        ints[6] = 2549;
        ints[7] = 3758;
        ints[8] = "  ".length();
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String decodeString(final String decode, final String keyword) {
        final String plainText = new String(Base64.getDecoder().decode(decode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decrypted = new StringBuilder();
        final char[] key = keyword.toCharArray();
        // Both counters start at zero, so the first character is XORed with key[0]; a zero-length
        // key would make count % key.length throw ArithmeticException.
        int count = ints[0];
        final char[] arrayOfChar;
        final int i = (arrayOfChar = plainText.toCharArray()).length;
        int j = ints[0];
        while (isLessThan(j, i)) {
            final char c = arrayOfChar[j];
            decrypted.append((char) (c ^ key[count % key.length]));
            ++count;
            ++j;
        }
        return String.valueOf(decrypted);
    }

    static {
        initInts();
        initStrings();
        mapRegionId = ints[1];
        // The area's south-west corner is (2540, 3750), it is 16 tiles wide and high, and it lies
        // on plane 0, so it spans x 2540 to 2555 and y 3750 to 3765; grassPoint at (2549, 3758)
        // lies inside it.
        grassArea = new WorldArea(ints[3], ints[4], ints[5], ints[5], ints[0]);
        grassPoint = new WorldPoint(ints[6], ints[7], ints[0]);
    }

    private static boolean isNonZero(final int b) {
        return b != 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    @Override
    public boolean run() {
        // Comparison is by reference, which works for enum constants; any other configured
        // secondary makes the call return false without acting.
        if (isNotEqual(config.secondary(), Secondary.SNAPE_GRASS)) {
            return (ints[0] > 0);
        }

        // A full inventory ends the call with false, since nothing more can be picked up.
        if (isNonZero(Inventory.isFull() ? ints[2] : ints[0])) {
            return (ints[0] > 0);
        }

        // Outside region 10042 the task walks toward grassPoint and returns true.
        if (isZero(isInMapRegion(ints[1]) ? ints[2] : ints[0])) {
            Movement.walkTo(grassPoint);
            return (ints[2] > 0);
        }

        // Matches only items whose name equals strings[1] and whose tile lies within grassArea, so
        // grass outside the area is ignored.
        var item = TileItems.getNearest((p) -> isNonZero(p.getName().equals(strings[ints[2]]) ? ints[2] : ints[0]) && isNonZero(grassArea.contains(p.getWorldLocation()) ? ints[2] : ints[0]));
        if (isNull(item)) {
            // With no grass in the area, the player is sent to grassPoint unless already standing
            // on it; once there, the call returns false and waits.
            if (isZero(Players.getLocal().getWorldLocation().equals(grassPoint) ? ints[2] : ints[0])) {
                Movement.setDestination(grassPoint);
                return (ints[2] > 0);
            }
            return (ints[0] > 0);
        }

        item.interact(strings[ints[0]]);
        return (ints[2] > 0);
    }

    private static boolean isNotEqual(final Object secondary, final Object secondary2) {
        return secondary != secondary2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Scans the client's currently loaded map regions and returns true on the first id equal to
     * region, or false if none match or the array is empty.
     */
    protected boolean isInMapRegion(final int region) {
        final Client client = Static.getClient();
        final int[] mapRegions;
        final int i = (mapRegions = client.getMapRegions()).length;
        int j = ints[0];
        while (isLessThan(j, i)) {
            final int mapRegion = mapRegions[j];
            if (isEqual(mapRegion, region)) {
                return ints[2] > 0;
            }
            ++j;
        }
        return ints[0] > 0;
    }

    private static void initStrings() {
        strings = new String[ints[8]];
        strings[ints[0]] = decodeString("", "");
        strings[ints[2]] = decodeString("", "");
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
}
