package gg.normetro.basics.debug;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import lombok.extern.slf4j.Slf4j;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;

@Slf4j
@SquireUtil
@PluginDescriptor(
        name = "Squire Debug",
        description = "Debugging plugin",
        tags = {"debug", "squire"},
        enabledByDefault = false,
        hidden = true
)
public class DebugPlugin extends SquirePlugin
{
    @Subscribe
    public void onGameTick(GameTick tick)
    {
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
        return new Class<?>[0];
    }
}
