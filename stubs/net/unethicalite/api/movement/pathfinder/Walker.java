// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement.pathfinder;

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
	 * The tiles of the local player's walk to the destination, as {@link WorldPoint#pathTo} gives them.
	 */
	public static List<WorldPoint> buildPath(WorldPoint destination)
	{
		return Players.getLocal().getWorldLocation().pathTo(Static.getClient(), destination);
	}
}
