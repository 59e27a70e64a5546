/*
 * Settings under the squirecombatassistant group: a hotkey that toggles prayer flicking, and the
 * name and reach of the NPC to attack.
 */
package gg.normetro.basics.combat.CombatAssistant;

import java.awt.event.KeyEvent;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Keybind;

@ConfigGroup("squirecombatassistant")
public interface CombatAssistantConfig extends Config {

    @ConfigItem(position = 1,
            keyName = "flickHotkey",
            name = "Flick hotkey",
            description = "The key that turns prayer flicking on and off")
    default Keybind flickHotkey() {
        // An undefined key code with no modifiers leaves the hotkey unbound until the user sets
        // one.
        return new Keybind(KeyEvent.VK_UNDEFINED, 0);
    }

    @ConfigItem(position = 2,
            keyName = "npcName",
            name = "NPC name",
            description = "The name of the NPC to attack")
    default String npcName() {
        // The name is matched against NPCs within npcDistance.
        return "";
    }

    @ConfigItem(position = 3,
            keyName = "npcDistance",
            name = "NPC distance",
            description = "How far away an NPC may be to be attacked")
    default int npcDistance() {
        // Per its description, an NPC farther away than this is not attacked.
        return 10;
    }
}
