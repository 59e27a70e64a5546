// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement;

import host.GameWorld;

import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Reachable
{
	/**
	 * The collision flag of a tile that blocks movement.
	 */
	private static final int BLOCK_MOVEMENT_FULL = 0x200000;

	private Reachable()
	{
	}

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
	 * Whether the player can reach the thing to interact with it: it is in the scene, on the player's plane.
	 */
	public static boolean isInteractable(Locatable locatable)
	{
		Client client = Static.getClient();
		return locatable.getWorldLocation().isInScene(client);
	}
}
