// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement.pathfinder;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public final class Walker
{
	private Walker()
	{
	}

	/**
	 * The tiles from the local player to the destination, a step at a time (diagonal first); the world has no
	 * walls.
	 */
	public static List<WorldPoint> buildPath(WorldPoint destination)
	{
		List<WorldPoint> path = new ArrayList<>();
		WorldPoint at = Players.getLocal().getWorldLocation();
		while (!at.equals(destination) && at.getPlane() == destination.getPlane())
		{
			at = new WorldPoint(at.getX() + Integer.signum(destination.getX() - at.getX()),
				at.getY() + Integer.signum(destination.getY() - at.getY()), at.getPlane());
			path.add(at);
		}
		return path;
	}
}
