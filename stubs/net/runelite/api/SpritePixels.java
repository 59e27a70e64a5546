// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import java.awt.image.BufferedImage;

/**
 * A sprite of the client, as ARGB pixels row by row.
 */
public class SpritePixels
{
	public int width;
	public int height;
	public int[] pixels = {};

	public BufferedImage toBufferedImage()
	{
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, width, height, pixels, 0, width);
		return image;
	}
}
