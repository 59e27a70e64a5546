// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement.pathfinder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public final class Walker
{
	private Walker()
	{
	}

	/**
	 * The tiles of the local player's walk to the destination, as {@link WorldPoint#pathTo} gives them; when no
	 * walk reaches it, the walk to the reachable scene tile nearest it, of equal ones the shortest.
	 */
	public static List<WorldPoint> buildPath(WorldPoint destination)
	{
		WorldPoint from = Players.getLocal().getWorldLocation();
		List<WorldPoint> path = from.pathTo(Static.getClient(), destination);
		if (path != null)
		{
			return path;
		}
		List<WorldPoint> tiles = new ArrayList<>();
		for (int dx = -52; dx < 52; dx++)
		{
			for (int dy = -52; dy < 52; dy++)
			{
				tiles.add(new WorldPoint(from.getX() + dx, from.getY() + dy, from.getPlane()));
			}
		}
		tiles.sort(Comparator.comparingDouble(tile -> tile.distanceTo2DHypotenuse(destination)));
		double nearest = 0;
		for (WorldPoint tile : tiles)
		{
			if (path != null && tile.distanceTo2DHypotenuse(destination) > nearest)
			{
				break;
			}
			List<WorldPoint> walk = from.pathTo(Static.getClient(), tile);
			if (walk != null && (path == null || walk.size() < path.size()))
			{
				path = walk;
				nearest = tile.distanceTo2DHypotenuse(destination);
			}
		}
		return path;
	}
}
