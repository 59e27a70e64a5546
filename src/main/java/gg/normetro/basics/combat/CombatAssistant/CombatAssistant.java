package gg.normetro.basics.combat.CombatAssistant;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.basics.loot.SquireLooter;
import gg.normetro.basics.prayer.prayerflicker.SquirePrayFlick;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.util.concurrent.ExecutorService;

import net.runelite.api.NPC;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.input.KeyListener;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.PluginDependency;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.AttackNpcTask;
import app.tasks.CustomItemLootTask;
import app.tasks.FlickHotkeyListener;
import app.tasks.HerbLootTask;
import app.tasks.LootValuablesTask;
import app.tasks.PrayerFlickTask;

@PluginDescriptor(
        name = "Squire Combat Assistant",
        description = "Assist with combat",
        enabledByDefault = false
)
@SquireUtil
@PluginDependency(SquirePrayFlick.class)
@PluginDependency(SquireLooter.class)
public class CombatAssistant extends SquirePlugin {

    private final KeyListener keyListener = new FlickHotkeyListener(this);
    @Inject
    public CombatAssistantConfig config;
    @Inject
    private KeyManager keyManager;
    public boolean enabled;
    @Inject
    public SquirePrayFlick flicker;
    @Inject
    private ExecutorService executor;

    private NPC target;

    @Provides
    CombatAssistantConfig provideConfig(ConfigManager manager) {
        return manager.getConfig(CombatAssistantConfig.class);
    }

    @Override
    protected void onStart() {
        InteractionManager.setHelper(true);
        keyManager.registerKeyListener(keyListener);
    }

    @Override
    protected void onStop() {
        InteractionManager.setHelper(false);
        keyManager.unregisterKeyListener(keyListener);
    }

    public NPC getTarget() {
        return target;
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{PrayerFlickTask.class, HerbLootTask.class, LootValuablesTask.class, CustomItemLootTask.class, AttackNpcTask.class};
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTarget(NPC target) {
        this.target = target;
    }
}
