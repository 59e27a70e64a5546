// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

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
	 * The tile's place in the scene, whose south-west corner is six chunks of eight tiles south-west of the local
	 * player's chunk.
	 */
	public Point getSceneLocation()
	{
		WorldPoint player = host.GameWorld.get().local.getWorldLocation();
		return new Point(location.getX() - ((player.getX() >> 3) - 6 << 3), location.getY() - ((player.getY() >> 3) - 6 << 3));
	}
}
