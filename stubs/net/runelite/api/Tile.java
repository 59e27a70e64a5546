// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.GameWorld;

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
	 * The tile's place in the scene, counted from the scene's south-west corner.
	 */
	public Point getSceneLocation()
	{
		return new Point(location.getX() - GameWorld.get().baseX, location.getY() - GameWorld.get().baseY);
	}
}
