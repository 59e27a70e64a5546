/*
 * Looting options under the squirelooter group. Item ids are given as strings for alching and for
 * extra loot, alongside switches for bones, herbs, walking back and the soul bearer.
 */
package gg.normetro.basics.loot;

import java.util.EnumSet;
import java.util.Set;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import app.tasks.HerbType;

@ConfigGroup("squirelooter")
public interface LooterConfig extends Config {
	@ConfigItem(position = 1,
		keyName = "alch",
		name = "Alch items",
		description = "Ids of the looted items to cast high alchemy on")
	default String alch() {
		// The ids are stored as one string; looted items whose ids appear here get high alchemy
		// cast on them.
		return "";
	}

	@ConfigItem(position = 2,
		keyName = "buryBones",
		name = "Bury bones",
		description = "Bury the bones that are looted")
	default boolean buryBones() {
		// Per its description, bones that are looted get buried when this is on.
		return false;
	}

	@ConfigItem(position = 3,
		keyName = "custom",
		name = "Custom items",
		description = "Ids of other items to loot")
	default String custom() {
		// These ids are looted in addition to anything the other settings pick up.
		return "";
	}

	@ConfigItem(position = 4,
		keyName = "lootHerbs",
		name = "Loot herbs",
		description = "Pick up the herbs chosen below")
	default boolean lootHerbs() {
		// herbsToLoot only matters while this is on.
		return false;
	}

	@ConfigItem(position = 5,
		keyName = "herbsToLoot",
		name = "Herbs to loot",
		description = "The herbs to pick up")
	default Set<HerbType> herbsToLoot() {
		// EnumSet.allOf selects every HerbType, so turning lootHerbs on picks up all herbs until
		// some are unticked.
		return EnumSet.allOf(HerbType.class);
	}

	@ConfigItem(position = 6,
		keyName = "safespot",
		name = "Safespot",
		description = "Walk back to the tile the loot was received on")
	default boolean safespot() {
		return false;
	}

	@ConfigItem(position = 7,
		keyName = "useSoulBearer",
		name = "Use soul bearer",
		description = "Put looted heads in the soul bearer")
	default boolean useSoulBearer() {
		// Per its description, looted ensouled heads go into the soul bearer when this is on.
		return false;
	}
}
