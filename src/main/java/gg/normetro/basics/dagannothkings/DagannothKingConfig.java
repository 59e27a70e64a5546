/*
 * Two thresholds under the squiredagannothkings group, one for eating and one for restoring
 * prayer.
 */
package gg.normetro.basics.dagannothkings;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiredagannothkings")
public interface DagannothKingConfig extends Config {
	@ConfigItem(position = 1,
		keyName = "eatMissingHealth",
		name = "Eat at missing health",
		description = "Eat once this many hitpoints are missing")
	default int eatMissingHealth() {
		// Health is counted as missing points, not current points: with 99 maximum hitpoints and
		// the default 30, eating starts at 69.
		return 30;
	}

	@ConfigItem(position = 2,
		keyName = "restorePrayerLevel",
		name = "Restore prayer below",
		description = "Drink a prayer potion below this many prayer points")
	default int restorePrayerLevel() {
		// A potion is drunk once prayer drops below 30 points.
		return 30;
	}
}
