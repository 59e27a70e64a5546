/*
 * A plugin that runs the cannon reload and repair tasks and exposes cannon state read from two
 * player variables. isPlaced compares the state varp to the set-up value. getCannonballs returns
 * the ammo varp unchanged. onStart and onStop are empty because the plugin keeps no fields of its
 * own.
 */
package gg.normetro.basics.combat.Cannon;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.game.Vars;

import app.tasks.CannonReloadTask;
import app.tasks.CannonRepairTask;

@PluginDescriptor(
        name = "Squire Cannon Reloader",
        description = "Reloads and repairs your cannon",
        enabledByDefault = false
)
@SquireUtil
public class CannonReloader extends SquirePlugin {

    // Player variables of the cannon: its state (4 once it is set up) and the cannonballs loaded in it
    private static final int CANNON_STATE_VARP = 2;
    /**
     * This is the value the state varp holds once the cannon is set up; any other value reads as
     * not placed.
     */
    private static final int CANNON_PLACED = 4;
    private static final int CANNON_AMMO_VARP = 3;

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    @Override
    protected Class<?>[] tasks() {
        // Reloading is listed before repairing.
        return new Class<?>[]{CannonReloadTask.class, CannonRepairTask.class};
    }

    public boolean isPlaced() {
        // This is read fresh on every call, so the result always reflects the current game state.
        return Vars.getVarp(CANNON_STATE_VARP) == CANNON_PLACED;
    }

    public int getCannonballs() {
        // This returns the loaded count straight from the varp, with no caching.
        return Vars.getVarp(CANNON_AMMO_VARP);
    }
}
