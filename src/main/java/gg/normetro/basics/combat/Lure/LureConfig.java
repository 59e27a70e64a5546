/*
 * Settings for luring an NPC under the squirelurer group. A hotkey starts and stops luring. The
 * weapons are raw item ids: one item to tag the NPC with, a primary weapon to fight with, and an
 * optional second item re-equipped alongside it.
 */
package gg.normetro.basics.combat.Lure;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Keybind;

import app.tasks.LureTarget;

@ConfigGroup("squirelurer")
public interface LureConfig extends Config {
    @ConfigItem(position = 0,
            keyName = "activate",
            name = "Toggle luring",
            description = "The key that starts and stops luring")
    default Keybind activate() {
        // NOT_SET leaves luring without a toggle key until one is bound.
        return Keybind.NOT_SET;
    }

    @ConfigItem(position = 1,
            keyName = "luring",
            name = "Luring",
            description = "The NPC to lure")
    default LureTarget luring() {
        // The NPC to lure comes from the LureTarget enum and defaults to HILL_GIANT.
        return LureTarget.HILL_GIANT;
    }

    @ConfigItem(position = 2,
            keyName = "primaryWeaponID",
            name = "Primary weapon",
            description = "The item id of the weapon to fight with")
    default int primaryWeaponID() {
        // This is a plain int, not an enum, so any number can be entered; nothing here checks that
        // it names a real weapon.
        return 0;
    }

    @ConfigItem(position = 3,
            keyName = "usingSecondary",
            name = "Use a secondary",
            description = "Also re-equip a second item, e.g. a shield")
    default boolean usingSecondary() {
        // secondaryWeaponID below only applies when this is on.
        return false;
    }

    @ConfigItem(position = 4,
            keyName = "secondaryWeaponID",
            name = "Secondary",
            description = "The item id of the second item to fight with")
    default int secondaryWeaponID() {
        return 0;
    }

    @ConfigItem(position = 5,
            keyName = "tagging",
            name = "Tagging weapon",
            description = "The item id of the item to tag a lurable NPC with")
    default int tagging() {
        // This is the item used to tag a lurable NPC, separate from the weapons above.
        return 0;
    }
}
