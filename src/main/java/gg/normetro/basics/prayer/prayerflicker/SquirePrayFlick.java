package gg.normetro.basics.prayer.prayerflicker;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.util.concurrent.ExecutorService;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.input.KeyListener;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.PrayerFlickTask;
import app.tasks.PrayerFlickKeyListener;

@SquireUtil
@PluginDescriptor(
        name = "Squire Prayer Flicker",
        description = "Pray flicks",
        enabledByDefault = false
)
public class SquirePrayFlick extends SquirePlugin
{
    @Inject
    public PrayFlickerConfig prayFlickerConfig;

    @Inject
    private KeyManager keyManager;
    public boolean enabled;

    @Inject
    private ExecutorService executor;

    private final KeyListener keyListener = new PrayerFlickKeyListener(this);

    @Override
    protected void onStart()
    {
        InteractionManager.setHelper(true);
        keyManager.registerKeyListener(keyListener);
    }

    @Override
    protected void onStop()
    {
        InteractionManager.setHelper(false);
        keyManager.unregisterKeyListener(keyListener);
    }

    @Provides
    PrayFlickerConfig providePrayFlickerConfig(ConfigManager configManager)
    {
        return configManager.getConfig(PrayFlickerConfig.class);
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class<?>[]{PrayerFlickTask.class};
    }
}
