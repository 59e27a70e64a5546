/*
 * A blocking task that uses the first filled bellows in the inventory on the nearest swamp toad.
 * It only does so while no bloated toad is held and the player is idle. run returns false to pass
 * without acting and true after it has issued the use.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

// Inflates a swamp toad with filled ogre bellows, so that there is a bloated toad to plant as bait
@TaskDescriptor(name = "Inflating toad", priority = 30, blocking = true)
public class ToadLootTask extends Task {
    private static final int SWAMP_TOAD = 1473;
    private static final int BLOATED_TOAD = 2875;
    /**
     * These are the three filled-bellows ids; getFirst returns whichever of them it finds first.
     */
    private static final int[] FILLED_BELLOWS = {2872, 2873, 2874};

    @Override
    public boolean run() {
        Player local = Players.getLocal();
        Item bellows = Inventory.getFirst(FILLED_BELLOWS);
        // Holding a bloated toad already stops the task, so only one toad is inflated at a time.
        if (bellows == null || Inventory.contains(BLOATED_TOAD)) return false;
        // An animation of -1 means none is playing. The task waits while the player animates,
        // interacts or Movement.shouldWalk() is false.
        if (local.getAnimation() != -1 || local.getInteracting() != null || !Movement.shouldWalk()) return false;
        NPC toad = NPCs.getNearest(SWAMP_TOAD);
        if (toad == null) return false;

        bellows.useOn(toad);
        // This pause after issuing the use lets the action start before the next run.
        sleep(2);
        return true;
    }
}
