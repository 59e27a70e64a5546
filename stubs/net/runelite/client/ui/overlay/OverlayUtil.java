// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Stroke;

import net.runelite.api.Point;

public final class OverlayUtil
{
	private OverlayUtil()
	{
	}

	/**
	 * Fills the polygon, then draws its border.
	 */
	public static void renderPolygon(Graphics2D graphics, Polygon polygon, Color color, Color fillColor, Stroke stroke)
	{
		graphics.setColor(fillColor);
		graphics.fill(polygon);
		graphics.setColor(color);
		graphics.setStroke(stroke);
		graphics.draw(polygon);
	}

	public static void renderTextLocation(Graphics2D graphics, Point location, String text, Color color)
	{
		graphics.setColor(color);
		graphics.drawString(text, location.getX(), location.getY());
	}
}
