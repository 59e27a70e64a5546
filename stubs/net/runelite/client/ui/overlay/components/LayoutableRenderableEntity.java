// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * A component of a panel: it draws itself at the graphics' origin, as wide as it is given.
 */
public interface LayoutableRenderableEntity
{
	Dimension render(Graphics2D graphics, int width);
}
