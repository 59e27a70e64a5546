// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement;

import host.GameWorld;
import host.Record;

import net.runelite.api.coords.WorldPoint;

public final class Movement
{
	private Movement()
	{
	}

	/**
	 * Whether a new step can be taken: the player is not on the move.
	 */
	public static boolean shouldWalk()
	{
		return !GameWorld.get().local.isMoving();
	}

	public static void walkTo(WorldPoint point)
	{
		Record.add("movement", "walkTo", point);
	}
}
