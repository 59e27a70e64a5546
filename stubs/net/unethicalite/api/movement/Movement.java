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
	 * True when a new walk may be given: the player is standing still.
	 */
	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static void walkTo(WorldPoint destination)
	{
		Record.add("movement", "walkTo", destination);
	}
}
