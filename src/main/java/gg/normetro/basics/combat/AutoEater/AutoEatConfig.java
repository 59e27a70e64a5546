/*
 * Four thresholds for eating and drinking under the squireautoeat group. Hitpoints and prayer are
 * plain point values, while the boost threshold is a share of the boost.
 */
package gg.normetro.basics.combat.AutoEater;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireautoeat")
public interface AutoEatConfig extends Config
{
	@ConfigItem(position = 1,
		keyName = "eatHP",
		name = "Eat at HP",
		description = "Eats when hitpoints fall to this")
	default int eatHP()
	{
		// Eating happens once hitpoints drop to 40 or below.
		return 40;
	}

	@ConfigItem(position = 2,
		keyName = "drinkPrayAt",
		name = "Drink prayer at",
		description = "Drinks a prayer potion when prayer points fall to this")
	default int drinkPrayAt()
	{
		// A prayer potion is drunk once prayer drops to 20 points or below.
		return 20;
	}

	@ConfigItem(position = 3,
		keyName = "drinkBoostPotions",
		name = "Drink boost potions",
		description = "Drinks boost potions in combat")
	default boolean drinkBoostPotions()
	{
		return false;
	}

	@ConfigItem(position = 4,
		keyName = "boostAtPercentage",
		name = "Boost at %",
		description = "Drinks again when this share of the boost is left")
	default int boostAtPercentage()
	{
		// For example, with a boost of +10 levels and the default 50, the next dose comes once +5
		// is left.
		return 50;
	}
}
