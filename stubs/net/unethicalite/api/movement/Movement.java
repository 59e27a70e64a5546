// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement;

import host.Record;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public final class Movement
{
	private Movement()
	{
	}

	/**
	 * Whether a new walk may be asked for: the local player is not moving.
	 */
	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static void walkTo(WorldPoint point)
	{
		Record.add("movement", "walkTo", point);
	}
}
