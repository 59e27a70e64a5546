package gg.normetro.basics.magic.grab;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;

import app.tasks.TelegrabTask;

@SquireUtil
@PluginDescriptor(name = "Squire Telegrab", description = "Telegrabs items", enabledByDefault = false)
public class SquireTelegrab extends SquirePlugin
{
    @Provides
    SquireTelegrabConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireTelegrabConfig.class);
    }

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
        return new Class<?>[]{TelegrabTask.class};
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
        constants[1] = 0 & -1;
    }
}
