/*
 * Declares the anti-PK settings under the squireantipk group. One setting chooses the escape,
 * logging out or teleporting. The other two change which players trigger it, narrowing to skulled
 * players or ignoring gear. All three default to false.
 */
package gg.normetro.basics.wilderness.antipking;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireantipk")
public interface AntiPkConfig extends Config
{
	@ConfigItem(position = 0,
		keyName = "alwaysLogout",
		name = "Always log out",
		description = "Log out instead of teleporting away")
	default boolean alwaysLogout()
	{
		return false;
	}

	@ConfigItem(position = 1,
		keyName = "onlySkulled",
		name = "Only skulled",
		description = "Only escape from skulled players")
	default boolean onlySkulled()
	{
		return false;
	}

	@ConfigItem(position = 2,
		keyName = "ignoreGear",
		name = "Ignore gear",
		description = "Escape from any attackable player, whatever they wear")
	default boolean ignoreGear()
	{
		return false;
	}
}
