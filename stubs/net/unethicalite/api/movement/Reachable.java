// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

public final class Reachable
{
	private Reachable()
	{
	}

	/**
	 * Whether the player can reach the target to interact with it: the world has no walls, so any target on the
	 * player's plane.
	 */
	public static boolean isInteractable(Locatable target)
	{
		return target.getWorldLocation().getPlane() == Players.getLocal().getWorldLocation().getPlane();
	}
}
