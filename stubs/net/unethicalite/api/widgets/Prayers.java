// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.widgets;

import host.GameWorld;

public final class Prayers
{
	private Prayers()
	{
	}

	public static int getPoints()
	{
		return GameWorld.get().prayerPoints;
	}
}
