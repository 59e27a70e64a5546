// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay
{
	private OverlayPosition position = OverlayPosition.DYNAMIC;
	private OverlayPriority priority = OverlayPriority.LOW;
	/**
	 * Starts null here; RuneLite's defaults to UNDER_WIDGETS.
	 */
	private OverlayLayer layer;

	public abstract Dimension render(Graphics2D graphics);

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public void setLayer(OverlayLayer layer)
	{
		this.layer = layer;
	}

	public void setPriority(OverlayPriority priority)
	{
		this.priority = priority;
	}
}
