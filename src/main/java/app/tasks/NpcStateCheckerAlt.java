package app.tasks;

import net.runelite.api.NPC;

public class NpcStateCheckerAlt {
    private final NPC npc;

    public NpcStateCheckerAlt(NPC npc) {
        this.npc = npc;
    }

    // True when the NPC exists, is not dead and is not playing ANIMATION_ID.
    public boolean isAliveAndNotAnimating() {
        return isNotNull(npc)
                && isZero(npc.isDead() ? 1 : 0)
                && notEquals(npc.getAnimation(), ANIMATION_ID);
    }

    // True when the NPC exists and is either dead or playing ANIMATION_ID.
    public boolean isDeadOrAnimating() {
        return isNotNull(npc)
                && (!isZero(npc.isDead() ? 1 : 0)
                || isEqual(npc.getAnimation(), ANIMATION_ID));
    }

    public NPC getNpc() {
        return npc;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean notEquals(int a, int b) {
        return a != b;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    public static final int ANIMATION_ID = 1234;

}
