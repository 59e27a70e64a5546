// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.GameWorld;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

/**
 * Places scene points on the canvas: a top-down view, north up, PIXELS a tile, with the local player's tile
 * at the centre of an 800 by 600 canvas.
 */
public final class Perspective
{
	private static final int PIXELS = 32;
	private static final int CENTRE_X = 400;
	private static final int CENTRE_Y = 300;

	private Perspective()
	{
	}

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		int x = canvasX(client, point);
		int y = canvasY(client, point);
		int half = PIXELS / 2;
		return new Polygon(new int[]{x - half, x + half, x + half, x - half}, new int[]{y - half, y - half, y + half, y + half}, 4);
	}

	/**
	 * Where text is drawn centred on the tile, raised by zOffset pixels.
	 */
	public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		return new Point(canvasX(client, point) - metrics.stringWidth(text) / 2, canvasY(client, point) + metrics.getAscent() / 2 - zOffset);
	}

	private static int canvasX(Client client, LocalPoint point)
	{
		return CENTRE_X + (point.getX() - player(client).getX()) * PIXELS / LocalPoint.TILE;
	}

	private static int canvasY(Client client, LocalPoint point)
	{
		return CENTRE_Y - (point.getY() - player(client).getY()) * PIXELS / LocalPoint.TILE;
	}

	private static LocalPoint player(Client client)
	{
		return LocalPoint.fromWorld(client, GameWorld.get().local.getWorldLocation());
	}
}
