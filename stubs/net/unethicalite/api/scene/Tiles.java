// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.scene;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public final class Tiles
{
	private static final int SCENE_RADIUS = 52;

	private Tiles()
	{
	}

	/**
	 * The tiles of the loaded scene (52 tiles each way from the local player) that pass the filter.
	 */
	public static List<Tile> getAll(Predicate<Tile> filter)
	{
		WorldPoint centre = Players.getLocal().getWorldLocation();
		List<Tile> tiles = new ArrayList<>();
		for (int x = -SCENE_RADIUS; x < SCENE_RADIUS; x++)
		{
			for (int y = -SCENE_RADIUS; y < SCENE_RADIUS; y++)
			{
				Tile tile = new Tile(centre.dx(x).dy(y));
				if (filter.test(tile))
				{
					tiles.add(tile);
				}
			}
		}
		return tiles;
	}
}
