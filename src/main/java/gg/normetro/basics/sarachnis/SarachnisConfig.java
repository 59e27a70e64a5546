/*
 * Declares the Sarachnis plugin's settings under the squiresarachnis group. The client builds the
 * implementation, and each default method gives the value used until the user changes it. Tests
 * override flickPiety through this group name, so renaming the group or a key drops stored values.
 */
package gg.normetro.basics.sarachnis;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import app.tasks.SpecWeapon;

@ConfigGroup("squiresarachnis")
public interface SarachnisConfig extends Config {
	@ConfigItem(position = 1,
		keyName = "eatMissingHealth",
		name = "Eat at missing health",
		description = "Eat once this many hitpoints are missing")
	default int eatMissingHealth() {
		return 30;
	}

	@ConfigItem(position = 2,
		keyName = "restorePrayerLevel",
		name = "Restore prayer below",
		description = "Drink a prayer potion below this many prayer points")
	default int restorePrayerLevel() {
		// This is compared with prayer points directly. A scenario with boosted prayer 29 drinks,
		// because 29 is below this default of 30.
		return 30;
	}

	@ConfigItem(position = 3,
		keyName = "flickPiety",
		name = "Flick Piety",
		description = "Flick Piety instead of Ultimate Strength")
	default boolean flickPiety() {
		return false;
	}

	@ConfigItem(position = 4,
		keyName = "specWeapon",
		name = "Special attack weapon",
		description = "The weapon to switch to for special attacks")
	default SpecWeapon specWeapon() {
		return SpecWeapon.DRAGON_WARHAMMER;
	}
}
