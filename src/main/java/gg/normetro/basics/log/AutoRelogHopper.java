/*
 * Plugin, disabled by default, that hands four task classes to the SquirePlugin base and keeps a
 * running flag which the start and stop callbacks switch. It also supplies RelogConfig for
 * injection by asking the ConfigManager for it.
 */
package gg.normetro.basics.log;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;

import app.tasks.HoppingTask;
import app.tasks.LoggingOutTask;
import app.tasks.NotifyPlayerTask;
import app.tasks.RelogTask;

@PluginDescriptor(
    name = "Squire Relog Hopper",
    description = "Automatically relogs when you get logged out",
    enabledByDefault = false
)
@SquireUtil
public class AutoRelogHopper extends SquirePlugin {

    /**
     * Only onStart and onStop write this flag, and isRunning reports it.
     */
    private boolean running;

    @Provides
    RelogConfig provideRelogConfig(final ConfigManager configManager) {
        // Lets RelogConfig be injected elsewhere; the ConfigManager builds the config object from
        // the interface.
        return configManager.getConfig(RelogConfig.class);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onStart() {
        running = true;
    }

    @Override
    protected void onStop() {
        running = false;
    }

    @Override
    protected Class<?>[] tasks() {
        // Each call builds a new array, so a caller that changes it cannot affect later calls.
        return new Class[]{ RelogTask.class, HoppingTask.class, LoggingOutTask.class, NotifyPlayerTask.class};
    }
}
