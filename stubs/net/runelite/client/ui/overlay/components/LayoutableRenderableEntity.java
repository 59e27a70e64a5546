// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * A part of a panel, drawn at the graphics' origin at the given width.
 */
public interface LayoutableRenderableEntity
{
	/**
	 * RuneLite's render takes no width; its parts get preferred sizes instead.
	 */
	Dimension render(Graphics2D graphics, int width);
}
