// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.coords;

import net.runelite.api.Client;

/**
 * A point of the scene in local units, 128 a tile, at the centre of its tile; the stand-in's scene starts at
 * the world's origin.
 */
public class LocalPoint
{
	private final int x;
	private final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public static LocalPoint fromWorld(Client client, WorldPoint world)
	{
		return new LocalPoint(world.getX() * 128 + 64, world.getY() * 128 + 64);
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}
}
