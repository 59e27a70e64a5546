// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement;

import host.GameWorld;

import net.runelite.api.Locatable;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public final class Reachable
{
	private Reachable()
	{
	}

	/**
	 * The collision flag of a tile that blocks movement.
	 */
	private static final int BLOCK_MOVEMENT_FULL = 0x200000;

	public static int getCollisionFlag(WorldPoint point)
	{
		return GameWorld.get().blocked.contains(point) ? BLOCK_MOVEMENT_FULL : 0;
	}

	/**
	 * Whether a step in the direction from a tile with the first flag onto a tile with the second is free.
	 */
	public static boolean canWalk(Direction direction, int startFlag, int endFlag)
	{
		return (endFlag & BLOCK_MOVEMENT_FULL) == 0;
	}

	/**
	 * The stand-in's world has no walls, so whatever is on the local player's plane can be reached.
	 */
	public static boolean isInteractable(Locatable target)
	{
		return target != null && target.getWorldLocation().getPlane() == Players.getLocal().getWorldLocation().getPlane();
	}
}
