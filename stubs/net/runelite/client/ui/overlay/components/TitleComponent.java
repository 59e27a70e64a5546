// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

/**
 * A centred line of coloured text; a null text draws nothing.
 */
public class TitleComponent implements LayoutableRenderableEntity
{
	private final String text;
	private final Color color;

	private TitleComponent(String text, Color color)
	{
		this.text = text;
		this.color = color;
	}

	public static TitleComponentBuilder builder()
	{
		return new TitleComponentBuilder();
	}

	@Override
	public Dimension render(Graphics2D graphics, int width)
	{
		if (text != null)
		{
			graphics.setColor(color);
			graphics.drawString(text, (width - graphics.getFontMetrics().stringWidth(text)) / 2, graphics.getFontMetrics().getAscent());
		}
		return new Dimension(width, graphics.getFontMetrics().getHeight());
	}

	public static class TitleComponentBuilder
	{
		private String text;
		private Color color = Color.WHITE;

		public TitleComponentBuilder text(String text)
		{
			this.text = text;
			return this;
		}

		public TitleComponentBuilder color(Color color)
		{
			this.color = color;
			return this;
		}

		public TitleComponent build()
		{
			return new TitleComponent(text, color);
		}
	}
}
