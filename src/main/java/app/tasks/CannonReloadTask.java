package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.combat.Cannon.CannonReloader;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Reloading cannon")
public class CannonReloadTask extends Task
{
    private static final int cannonObjectId = 6;
    private int reloadThreshold = Rand.nextInt(8, 18);

    private final CannonReloader cannonReloader;

    @Inject
    public CannonReloadTask(CannonReloader cannonReloader)
    {
        this.cannonReloader = cannonReloader;
    }

    @Override
    public boolean run()
    {
        if (!cannonReloader.isPlaced())
        {
            return false;
        }

        if (cannonReloader.getCannonballs() > reloadThreshold)
        {
            return false;
        }

        TileObject cannon = TileObjects.getNearest(cannonObjectId);
        if (cannon == null)
        {
            return false;
        }

        // Cannonball item ids
        Item cannonballs = Inventory.getFirst(2, 21728);
        if (cannonballs == null)
        {
            return false;
        }

        cannonballs.useOn(cannon);
        reloadThreshold = Rand.nextInt(8, 18);
        return true;
    }
}
