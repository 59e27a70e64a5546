/*
 * Settings under the squirequest group: a key to pause and restart the quest steps, and a switch
 * for banking for needed items.
 */
package gg.normetro.basics.questing;

import java.awt.event.KeyEvent;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Keybind;

@ConfigGroup("squirequest")
public interface SquireQuestHelperConfig extends Config {
    @ConfigItem(position = 1,
        keyName = "pauseRestart",
        name = "Pause / restart",
        description = "The key that pauses and restarts the quest steps")
    default Keybind pauseRestart() {
        // The Pause key is bound by default, so the toggle works without setup.
        return new Keybind(KeyEvent.VK_PAUSE, 0);
    }

    @ConfigItem(position = 2,
        keyName = "useBank",
        name = "Use bank",
        description = "Bank for the items the quest step needs")
    default boolean useBank() {
        // Per its description, this banks for the items a quest step needs when on.
        return false;
    }
}
