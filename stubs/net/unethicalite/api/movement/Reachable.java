// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement;

import host.GameWorld;

import net.runelite.api.coords.WorldPoint;

public final class Reachable
{
	private Reachable()
	{
	}

	public static boolean isObstacle(WorldPoint point)
	{
		return GameWorld.get().obstacles.contains(point);
	}
}
