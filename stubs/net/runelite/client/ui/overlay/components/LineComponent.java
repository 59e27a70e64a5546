// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * One line of text: the left text at the left edge, the right text at the right edge; a null text draws nothing.
 */
public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;

	private LineComponent(String left, String right)
	{
		this.left = left;
		this.right = right;
	}

	public static LineComponentBuilder builder()
	{
		return new LineComponentBuilder();
	}

	@Override
	public Dimension render(Graphics2D graphics, int width)
	{
		int height = graphics.getFontMetrics().getHeight();
		int baseline = graphics.getFontMetrics().getAscent();
		graphics.setColor(Color.WHITE);
		if (left != null)
		{
			graphics.drawString(left, 0, baseline);
		}
		if (right != null)
		{
			graphics.drawString(right, width - graphics.getFontMetrics().stringWidth(right), baseline);
		}
		return new Dimension(width, height);
	}

	public static class LineComponentBuilder
	{
		private String left;
		private String right;

		public LineComponentBuilder left(String left)
		{
			this.left = left;
			return this;
		}

		public LineComponentBuilder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
