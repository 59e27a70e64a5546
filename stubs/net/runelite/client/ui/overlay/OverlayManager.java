// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui.overlay;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Singleton;

/**
 * Keeps the added overlays, and renders them onto an image.
 */
@Singleton
public class OverlayManager
{
	private final List<Overlay> overlays = new CopyOnWriteArrayList<>();

	public boolean add(Overlay overlay)
	{
		return overlays.add(overlay);
	}

	public boolean remove(Overlay overlay)
	{
		return overlays.remove(overlay);
	}

	/**
	 * Renders every overlay, one under the other, onto an image of the given size.
	 */
	public BufferedImage render(int width, int height)
	{
		// RuneLite's OverlayManager does not render overlays itself; this stub stacks them from
		// the top left by their returned heights, ignoring position, layer and priority.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		for (Overlay overlay : overlays)
		{
			java.awt.Dimension size = overlay.render(graphics);
			graphics.translate(0, size == null ? 0 : size.height);
		}
		graphics.dispose();
		return image;
	}
}
