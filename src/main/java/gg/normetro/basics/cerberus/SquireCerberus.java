package gg.normetro.basics.cerberus;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;

import app.tasks.GhostTracker;
import app.tasks.AttackCerberusTask;
import app.tasks.DrinkPrayerTask;
import app.tasks.CerberusEatFoodTask;
import app.tasks.EatWildPieTask;
import app.tasks.PrayerTask;
import app.tasks.LootItemsTask;
import app.tasks.MoveOffFireTask;
import app.tasks.CerberusTeleportOutTask;

@PluginDescriptor(
        name = "Squire Cerberus",
        description = "Handles cerberus prayers for you",
        enabledByDefault = false
)
@SquireUtil
public class SquireCerberus extends SquirePlugin {

    @Inject
    private EventBus eventBus;

    @Inject
    private GhostTracker tracker;

    @Provides
    SquireCerberusConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireCerberusConfig.class);
    }

    @Override
    protected void onStart() {
        tracker.acquireTarget();
        eventBus.register(tracker);
    }

    @Override
    protected void onStop() {
        tracker.shutDown();
        eventBus.unregister(tracker);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{PrayerTask.class,
                DrinkPrayerTask.class,
                CerberusEatFoodTask.class,
                MoveOffFireTask.class,
                AttackCerberusTask.class,
                LootItemsTask.class,
                CerberusTeleportOutTask.class,
                EatWildPieTask.class};
    }

}
