/*
 * Settings for teleporting out at low hitpoints under the squireringoflife group, with an option
 * to stop once the teleport goes off. Like AutoAttackConfig, it pairs a TeleportType switch with a
 * spell and an item setting.
 */
package gg.normetro.basics.combat.RingOfLife;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import app.tasks.RingTeleportItem;
import app.tasks.TeleportSpell;
import app.tasks.TeleportType;

@ConfigGroup("squireringoflife")
public interface RingOfLifeConfig extends Config {

        @ConfigItem(position = 1, keyName = "teleHP", name = "Teleport at HP", description = "Teleports when hitpoints fall to this")
        default int teleHP() {
                // The teleport fires once hitpoints fall to 10 or below.
                return 10;
        }

        @ConfigItem(position = 2, keyName = "logOutOnTrigger", name = "Stop on trigger", description = "Stops once the teleport went off")
        default boolean logOutOnTrigger() {
                // Per its description, turning this on stops the plugin after a teleport has gone
                // off.
                return false;
        }

        @ConfigItem(position = 3, keyName = "teleportType", name = "Teleport type", description = "Teleport by spell or item")
        default TeleportType teleportType() {
                // This defaults to ITEM, unlike AutoAttackConfig, so the item below is used unless
                // the type is changed.
                return TeleportType.ITEM;
        }

        @ConfigItem(position = 4, keyName = "teleportSpell", name = "Teleport spell", description = "The spell to cast")
        default TeleportSpell teleportSpell() {
                // This is only used when teleportType is SPELL.
                return TeleportSpell.VARROCK;
        }

        @ConfigItem(position = 5, keyName = "teleportItem", name = "Teleport item", description = "The item to use")
        default RingTeleportItem teleportItem() {
                // This is only used when teleportType is ITEM.
                return RingTeleportItem.ROYAL_SEED_POD;
        }
}
