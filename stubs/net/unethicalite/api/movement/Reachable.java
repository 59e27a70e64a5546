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
	 * The stand-in's world has no walls, so whatever is on the local player's plane can be reached.
	 */
	public static boolean isInteractable(Locatable target)
	{
		return target != null && target.getWorldLocation().getPlane() == Players.getLocal().getWorldLocation().getPlane();
	}
}
