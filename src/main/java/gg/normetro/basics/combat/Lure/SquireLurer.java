package gg.normetro.basics.combat.Lure;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.util.HotkeyListener;

import app.tasks.LureHotkeyListener;
import app.tasks.LureTask;
import app.tasks.LurableAttackTask;
import app.tasks.LureTracker;

@SquireUtil
@PluginDescriptor(
        name = "Squire Lurer",
        enabledByDefault = false
)
public class SquireLurer extends SquirePlugin {

    @Inject
    private LureConfig config;
    @Inject
    private EventBus eventBus;
    @Inject
    public LureTracker lureTracker;
    private final HotkeyListener hotkeyListener = new LureHotkeyListener(this, () -> config.activate());
    @Inject
    private KeyManager keyManager;

    @Override
    protected void onStart() {
        eventBus.register(lureTracker);
        keyManager.registerKeyListener(hotkeyListener);
    }

    @Override
    protected void onStop() {
        eventBus.unregister(lureTracker);
        keyManager.unregisterKeyListener(hotkeyListener);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[] {LureTask.class, LurableAttackTask.class};
    }

    @Provides
    public LureConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(LureConfig.class);
    }
}
