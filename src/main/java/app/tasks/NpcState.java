package app.tasks;

import lombok.Getter;
import net.runelite.api.NPC;

/**
 * Wrapper for NPC that provides state checking methods.
 */
public class NpcState {

    public static final int idleAnimation = 1234;

    /**
     * -- GETTER --
     * Get the wrapped NPC.
     *
     */
    @Getter
    private final NPC npc;

    public NpcState(NPC npc) {
        this.npc = npc;
    }

    /**
     * Check if the NPC is dead or playing the idle animation.
     */
    public boolean isIdleOrDead() {
        return npc != null && (npc.isDead() || npc.getAnimation() == idleAnimation);
    }
    /**
     * Check if the NPC is alive and playing an animation other than the idle one.
     */
    public boolean isAnimating() {
        return npc != null && !npc.isDead() && npc.getAnimation() != idleAnimation;
    }

}
