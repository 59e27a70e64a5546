package gg.normetro.basics.magic.teleporter;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;

import app.tasks.ConfiguredTeleportTask;

@SquireUtil
@PluginDescriptor(name = "Squire Teleporter", description = "Teleports for Magic XP", enabledByDefault = false)
public class SquireTeleporter extends SquirePlugin
{
    @Override
    protected void onStart()
    {
    }

    @Override
    protected void onStop()
    {
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class<?>[]{ConfiguredTeleportTask.class};
    }

    @Provides
    SquireTeleporterConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireTeleporterConfig.class);
    }
    private static int[] constants;

    static
    {
        initConstants();
    }

    private static void initConstants()
    {
        constants = new int[2];
        constants[0] = 1;
        constants[1] = 1 & ~1;
    }
}
