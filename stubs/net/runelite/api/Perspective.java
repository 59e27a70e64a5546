// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

/**
 * The canvas is the scene seen from above, one 32-pixel square a tile.
 */
public final class Perspective
{
	private Perspective()
	{
	}

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		int x = point.getX() / 4;
		int y = point.getY() / 4;
		return new Polygon(new int[]{x, x + 32, x + 32, x}, new int[]{y, y, y + 32, y + 32}, 4);
	}
}
