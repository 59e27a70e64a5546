/*
 * Holds a loot target as an item id plus a world location, with Lombok generating the accessors
 * while the class supplies its own equals, hashCode and toString. The static block fills constInts
 * before any instance exists, and equality and hashing read their true/false results and hash
 * seeds from that table.
 */
package app.tasks;

import lombok.Data;

import net.runelite.api.coords.WorldPoint;

@Data
public class LootTarget {
    private int id;
    private WorldPoint location;
    private static int[] constInts;

    static {
        initIntConstants();
    }

    public LootTarget() {}


    private static void initIntConstants() {
        // Index 0 evaluates to 3 - 2 = 1, so constInts[0]==1 reads as true and
        // constInts[0]-constInts[0] gives 0; index 1 is 0, so constInts[1]==1 reads as false.
        constInts = new int[4];
        constInts[0] = "   ".length()-"  ".length();
        constInts[1] = 0;
        constInts[2] = 59;
        constInts[3] = 43;
    }
    @Override
    public boolean equals(Object o) {
        if (isSame(o, this)) return constInts[0]==1;
        if (isZero(o instanceof LootTarget?1:0)) return constInts[1]==1;
        final LootTarget other = (LootTarget) o;
        // canEqual lets a subclass that overrides it refuse equality, so a.equals(b) and
        // b.equals(a) agree.
        if (isZero(other.canEqual(this)?1:0)) return constInts[1]==1;
        if (isNotEqual(this.getId(), other.getId())) return constInts[1]==1;
        final Object this$location = this.getLocation();
        final Object other$location = other.getLocation();
        // Two null locations count as equal, a null on only one side makes the objects unequal,
        // and otherwise WorldPoint.equals decides.
        if (isNull(this$location)) {
            if (isNonNull(other$location)) return constInts[0]-constInts[0]>0;
        } else if (isZero(this$location.equals(other$location)?1:0)) return constInts[1]==1;
        return constInts[0]==1;
    }

    private static boolean isZero(int i) {
        return i==constInts[0]-constInts[0];
    }

    private static boolean isNull(Object o) {
        return null==o;
    }

    private static boolean isNonNull(Object o) {
        return null!=o;
    }

    private static boolean isNotEqual(int a, int b) {
        return a!=b;
    }

    private static boolean isSame(Object a, Object b) {
        return a==b;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof LootTarget;
    }

    @Override
    public String toString() {
        return "LootTarget(location=" + getLocation() + "" + getId() + ")";
    }

    @Override
    public int hashCode() {
        {
            // Worked example with id 5 and a null location: result = 59*1 + 5 = 64, then 64*59 +
            // 43 = 3819.
            final int PRIME = constInts[2];
            int result = constInts[0];
            result = PRIME*result
                    +this.getId();
            final Object $location = this.getLocation();
            return result*PRIME+($location==null?constInts[3]:$location.hashCode());
        }
    }
}
