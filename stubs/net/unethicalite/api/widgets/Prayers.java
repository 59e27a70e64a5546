// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.widgets;

import host.GameWorld;
import host.Record;

public final class Prayers
{
	private Prayers()
	{
	}

	public static boolean isQuickPrayerEnabled()
	{
		return GameWorld.get().quickPrayer;
	}

	public static void toggleQuickPrayer(boolean enabled)
	{
		Record.add("prayers", "toggleQuickPrayer", enabled);
	}
}
