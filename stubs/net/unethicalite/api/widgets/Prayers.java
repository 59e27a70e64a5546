// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.widgets;

import host.GameWorld;
import host.Record;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public final class Prayers
{
	private Prayers()
	{
	}

	public static int getPoints()
	{
		return Skills.getBoostedLevel(Skill.PRAYER);
	}

	public static boolean isQuickPrayerEnabled()
	{
		return GameWorld.get().quickPrayer;
	}

	public static void toggleQuickPrayer(boolean enabled)
	{
		Record.add("prayer", "toggleQuickPrayer", enabled);
	}

	public static boolean isEnabled(Prayer prayer)
	{
		return GameWorld.get().prayers.contains(prayer);
	}

	public static void toggle(Prayer prayer)
	{
		// Only records the call; the prayer's state in the world stays as it was.
		Record.add("prayer", "toggle", prayer);
	}
}
