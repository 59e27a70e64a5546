// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

import net.runelite.api.Point;

public final class OverlayUtil
{
	private OverlayUtil()
	{
	}

	public static void renderPolygon(Graphics2D graphics, Polygon polygon, Color color)
	{
		graphics.setColor(color);
		graphics.draw(polygon);
	}

	public static void renderTextLocation(Graphics2D graphics, Point point, String text, Color color)
	{
		graphics.setColor(color);
		graphics.drawString(text, point.getX(), point.getY());
	}
}
