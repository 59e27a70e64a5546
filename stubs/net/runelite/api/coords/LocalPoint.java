// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.coords;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Players;

/**
 * A point of the loaded scene, 128 units a tile, the scene's origin 52 tiles south-west of the local player.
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

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public static LocalPoint fromWorld(Client client, WorldPoint point)
	{
		WorldPoint local = Players.getLocal().getWorldLocation();
		return new LocalPoint((point.getX() - local.getX() + 52) * 128, (point.getY() - local.getY() + 52) * 128);
	}
}
