// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement.pathfinder;

import host.GameWorld;
import host.Record;

public final class TeleportLoader
{
	private TeleportLoader()
	{
	}

	public static boolean canEnterHouse()
	{
		return GameWorld.get().canEnterHouse;
	}

	public static void enterHouse()
	{
		// Only records the call; no teleport happens.
		Record.add("teleport", "enterHouse");
	}
}
