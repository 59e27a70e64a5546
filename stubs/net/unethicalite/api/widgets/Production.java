// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.widgets;

import host.GameWorld;
import host.Record;

public final class Production
{
	private Production()
	{
	}

	public static boolean isOpen()
	{
		return GameWorld.get().productionOpen;
	}

	public static void choosePreviousOption()
	{
		// Only records the call; nothing is made.
		Record.add("production", "choosePreviousOption");
	}
}
