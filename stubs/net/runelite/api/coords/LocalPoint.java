// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.coords;

import net.runelite.api.Client;

/**
 * A point of the loaded scene, in local units (128 a tile, at the tile's centre).
 */
public class LocalPoint
{
	public static final int TILE = 128;

	private final int x;
	private final int y;

	private LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	/**
	 * The point's place in the scene, or null when it lies outside it.
	 */
	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		if (!point.isInScene(client))
		{
			return null;
		}
		WorldPoint base = WorldPoint.sceneBase();
		return new LocalPoint((point.getX() - base.getX()) * TILE + TILE / 2, (point.getY() - base.getY()) * TILE + TILE / 2);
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
