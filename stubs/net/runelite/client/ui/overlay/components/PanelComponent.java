// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A box of parts drawn one under the other.
 */
public class PanelComponent
{
	private static final int BORDER = 4;

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	/**
	 * RuneLite's standard panel width is 129; this stub starts at 160.
	 */
	private Dimension preferredSize = new Dimension(160, 0);

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	/**
	 * Sets the box's width.
	 */
	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	/**
	 * Draws the box and its parts (one line each) at the graphics' origin.
	 */
	public Dimension render(Graphics2D graphics)
	{
		int height = BORDER;
		for (LayoutableRenderableEntity child : children)
		{
			// Each child counts as one font line here, while RuneLite sizes the panel from each
			// child's own rendered height.
			height += graphics.getFontMetrics().getHeight();
		}
		height += BORDER;
		graphics.setColor(new Color(70, 61, 50, 156));
		graphics.fillRect(0, 0, preferredSize.width, height);
		int y = BORDER;
		for (LayoutableRenderableEntity child : children)
		{
			graphics.translate(BORDER, y);
			Dimension size = child.render(graphics, preferredSize.width - 2 * BORDER);
			graphics.translate(-BORDER, -y);
			y += size.height;
		}
		return new Dimension(preferredSize.width, height);
	}
}
