/*
 * Settings for attacking one NPC under the squireautoattack group. They cover finding the target,
 * an optional safe spot, the special-attack weapon and an optional teleport when the task ends.
 */
package gg.normetro.basics.combat.AutoAttacker;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import app.tasks.RingTeleportItem;
import app.tasks.SpecWeapon;
import app.tasks.TeleportSpell;
import app.tasks.TeleportType;

@ConfigGroup("squireautoattack")
public interface AutoAttackConfig extends Config {
    /**
     * The name is matched against NPCs according to exactName below.
     */
    @ConfigItem(position = 1, keyName = "npcName", name = "NPC name", description = "The NPC to attack")
    default String npcName() {
        return "";
    }

    /**
     * This is false by default, so per its description a partial name is enough to match.
     */
    @ConfigItem(position = 2, keyName = "exactName", name = "Exact name", description = "Match the NPC's whole name")
    default boolean exactName() {
        return false;
    }

    /**
     * The search reach defaults to 10.
     */
    @ConfigItem(position = 3, keyName = "npcDistance", name = "NPC distance", description = "How far to look for the NPC")
    default int npcDistance() {
        return 10;
    }

    /**
     * The start tile is the spot to return to; this setting only turns the walk back on.
     */
    @ConfigItem(position = 4, keyName = "safeSpot", name = "Safe spot", description = "Walk back to the start tile")
    default boolean safeSpot() {
        return false;
    }

    @ConfigItem(position = 5, keyName = "safeSpotRadius", name = "Safe spot radius", description = "Tiles from the safe spot before walking back")
    default int safeSpotRadius() {
        // With the default of 1, the walk back starts once the player is more than one tile from
        // the safe spot.
        return 1;
    }

    @ConfigItem(position = 6, keyName = "specWeapon", name = "Spec weapon", description = "The special attack weapon")
    default SpecWeapon specWeapon() {
        return SpecWeapon.DRAGON_DAGGER;
    }

    /**
     * Per its description, the slayer task is stored back into config when this is on.
     */
    @ConfigItem(position = 7, keyName = "fillSlayer", name = "Fill slayer task", description = "Store the slayer task in config")
    default boolean fillSlayer() {
        return false;
    }

    /**
     * teleportType, teleportSpell and teleportItem below only matter when this is on.
     */
    @ConfigItem(position = 8, keyName = "teleportAfterTask", name = "Teleport after task", description = "Teleport when the task is done")
    default boolean teleportAfterTask() {
        return false;
    }

    @ConfigItem(position = 9, keyName = "teleportType", name = "Teleport type", description = "Teleport by spell or item")
    default TeleportType teleportType() {
        // This is the SPELL/ITEM switch between the next two settings. Both keep their saved
        // values whichever is picked.
        return TeleportType.SPELL;
    }

    @ConfigItem(position = 10, keyName = "teleportSpell", name = "Teleport spell", description = "The spell to cast")
    default TeleportSpell teleportSpell() {
        // This is the spell used when teleportType is SPELL.
        return TeleportSpell.VARROCK;
    }

    @ConfigItem(position = 11, keyName = "teleportItem", name = "Teleport item", description = "The item to use")
    default RingTeleportItem teleportItem() {
        // This is the item used when teleportType is ITEM.
        return RingTeleportItem.ROYAL_SEED_POD;
    }
}
