/*
 * Records what each kill drops so the looting tasks can act on it. onLootReceived turns every
 * dropped ItemStack into a LootTarget and adds it to the main list. Heads and herbs also go into
 * their own lists, and the drop tile and the player's tile are kept. The tasks read these through
 * the getters, which return the live lists, so removals by a task are seen everywhere. onStop
 * clears all of it, so a restart never acts on old drops.
 */
package gg.normetro.basics.loot;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.loottracker.LootReceived;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

import app.tasks.AlchLootTask;
import app.tasks.BuryBonesTask;
import app.tasks.HeadLootTask;
import app.tasks.HerbLootingTask;
import app.tasks.HerbType;
import app.tasks.LootCustomItemsTask;
import app.tasks.LootTarget;
import app.tasks.SoulBearerTask;
import app.tasks.WalkBackToLootTask;

@SquireUtil
@PluginDescriptor(
        name = "Squire Looter",
        description = "Loots what your kills drop",
        enabledByDefault = false
)
public class SquireLooter extends SquirePlugin
{
    // Ensouled heads, the heads a soul bearer takes
    private static final Set<Integer> HEADS = Set.of(13447, 13450, 13453, 13456, 13459, 13462, 13465, 13468, 13471,
            13474, 13477, 13480, 13483, 13486, 13489, 13492, 13495, 13498, 13501, 13504, 13507, 13510);

    /**
     * CopyOnWriteArrayList lets tasks iterate while the subscriber adds, without a
     * ConcurrentModificationException.
     */
    private final List<LootTarget> lootTargets = new CopyOnWriteArrayList<>();
    /**
     * These hold the same LootTarget objects as lootTargets, so a head or herb sits in two lists
     * and removing it from one leaves it in the other.
     */
    private final List<LootTarget> headLootTargets = new CopyOnWriteArrayList<>();
    private final List<LootTarget> herbLootTargets = new CopyOnWriteArrayList<>();
    /**
     * lootTile is overwritten per item and ends as the tile of the last item in the event.
     */
    private WorldPoint lootTile;
    /**
     * returnTile is where the player stood when the latest loot arrived.
     */
    private WorldPoint returnTile;

    @Provides
    LooterConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(LooterConfig.class);
    }

    @Override
    protected void onStart()
    {
    }

    @Override
    protected void onStop()
    {
        // The lists and tiles are all reset together, so no task sees a tile without matching
        // targets.
        lootTargets.clear();
        headLootTargets.clear();
        herbLootTargets.clear();
        lootTile = null;
        returnTile = null;
    }

    /**
     * Keeps each item of the loot as a target, and the tile the player stood on when it dropped.
     */
    @Subscribe
    public void onLootReceived(LootReceived event)
    {
        // returnTile is set before the loop, so an event with no items still moves it while
        // lootTile keeps its old value.
        returnTile = Players.getLocal().getWorldLocation();
        for (ItemStack itemStack : event.getItems())
        {
            LootTarget lootTarget = new LootTarget();
            lootTarget.setId(itemStack.getId());
            // The stack's local position is converted to a world tile through the client.
            lootTarget.setLocation(WorldPoint.fromLocal(Static.getClient(), itemStack.getLocation()));
            lootTile = lootTarget.getLocation();
            lootTargets.add(lootTarget);
            // A head is matched by its id being in HEADS.
            if (HEADS.contains(lootTarget.getId()))
            {
                headLootTargets.add(lootTarget);
            }
            // fromItemId yields null for any id that is not a herb, so only herbs are added to the
            // herb list.
            if (HerbType.fromItemId(lootTarget.getId()) != null)
            {
                herbLootTargets.add(lootTarget);
            }
        }
    }

    @Override
    protected Class<?>[] tasks()
    {
        // These task classes all read the state this plugin records.
        return new Class<?>[]{
                AlchLootTask.class,
                BuryBonesTask.class,
                HeadLootTask.class,
                HerbLootingTask.class,
                LootCustomItemsTask.class,
                SoulBearerTask.class,
                WalkBackToLootTask.class
        };
    }

    public List<LootTarget> getLootTargets()
    {
        // This returns the live list, not a copy.
        return lootTargets;
    }

    public List<LootTarget> getHeadLootTargets()
    {
        return headLootTargets;
    }

    public List<LootTarget> getHerbLootTargets()
    {
        return herbLootTargets;
    }

    public WorldPoint getLootTile()
    {
        return lootTile;
    }

    public WorldPoint getReturnTile()
    {
        return returnTile;
    }
}
