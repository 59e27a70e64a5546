// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement;

import host.GameWorld;

import net.runelite.api.Locatable;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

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
		// Ignores the direction and the start flag, so walls on tile edges never stop a step,
		// unlike the client, which checks them.
		return (endFlag & BLOCK_MOVEMENT_FULL) == 0;
	}

	/**
	 * Whether the local player can walk to the target's tile or to one beside it.
	 */
	public static boolean isInteractable(Locatable target)
	{
		if (target == null)
		{
			return false;
		}
		WorldPoint player = Players.getLocal().getWorldLocation();
		for (int dx = -1; dx <= 1; dx++)
		{
			for (int dy = -1; dy <= 1; dy++)
			{
				if (player.pathTo(Static.getClient(), target.getWorldLocation().dx(dx).dy(dy)) != null)
				{
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isObstacle(WorldPoint point)
	{
		return (getCollisionFlag(point) & BLOCK_MOVEMENT_FULL) != 0;
	}
}
