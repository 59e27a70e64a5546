// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * A tile of the scene, the 104 by 104 tiles loaded around the local player.
 */
public class Tile implements Locatable
{
	private final WorldPoint location;

	public Tile(WorldPoint location)
	{
		this.location = location;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	/**
	 * The tile's place in the scene, counted in tiles from the scene's south-west corner.
	 */
	public Point getSceneLocation()
	{
		LocalPoint local = LocalPoint.fromWorld(Static.getClient(), location);
		return local == null ? null : new Point(local.getX() / LocalPoint.TILE, local.getY() / LocalPoint.TILE);
	}
}
