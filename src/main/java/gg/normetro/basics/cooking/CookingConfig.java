/*
 * Declares one setting, in group squirecooking, that picks which CookableFood to cook; it defaults
 * to trout when the user has set none.
 */
package gg.normetro.basics.cooking;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import app.tasks.CookableFood;

@ConfigGroup("squirecooking")
public interface CookingConfig extends Config {
	@ConfigItem(position = 1,
		keyName = "cookable",
		name = "Cooking",
		description = "The food to cook")
	default CookableFood cookable() {
		return CookableFood.TROUT;
	}
}
