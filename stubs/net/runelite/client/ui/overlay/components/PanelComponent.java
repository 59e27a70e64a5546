// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A dark box holding its children one under the other.
 */
public class PanelComponent
{
	private static final int BORDER = 4;

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Dimension preferredSize = new Dimension(129, 0);

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	public Dimension render(Graphics2D graphics)
	{
		int width = preferredSize.width;
		int height = BORDER;
		Graphics2D content = (Graphics2D) graphics.create();
		content.translate(BORDER, BORDER);
		for (LayoutableRenderableEntity child : children)
		{
			int childHeight = child.render(content, width - 2 * BORDER).height;
			content.translate(0, childHeight);
			height += childHeight;
		}
		content.dispose();
		height += BORDER;
		Graphics2D box = (Graphics2D) graphics.create();
		box.setComposite(java.awt.AlphaComposite.DstOver);
		box.setColor(new Color(70, 61, 50, 156));
		box.fillRect(0, 0, width, height);
		box.dispose();
		return new Dimension(width, height);
	}
}
