// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.util;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.SpritePixels;

public final class ImageUtil
{
	private ImageUtil()
	{
	}

	/**
	 * Paints every visible pixel of the image in the colour, in place.
	 */
	public static BufferedImage recolorImage(BufferedImage image, Color color)
	{
		for (int x = 0; x < image.getWidth(); x++)
		{
			for (int y = 0; y < image.getHeight(); y++)
			{
				if ((image.getRGB(x, y) >>> 24) != 0)
				{
					image.setRGB(x, y, color.getRGB());
				}
			}
		}
		return image;
	}

	public static SpritePixels getImageSpritePixels(BufferedImage image, Client client)
	{
		// The client is ignored here, while RuneLite builds the sprite through it.
		SpritePixels sprite = new SpritePixels();
		sprite.width = image.getWidth();
		sprite.height = image.getHeight();
		sprite.pixels = image.getRGB(0, 0, sprite.width, sprite.height, null, 0, sprite.width);
		return sprite;
	}

	/**
	 * The image resource at the path, beside the class; null when there is none.
	 */
	public static BufferedImage loadImageResource(Class<?> type, String path)
	{
		try (InputStream in = type.getResourceAsStream(path))
		{
			return in == null ? null : ImageIO.read(in);
		}
		catch (IOException e)
		{
			return null;
		}
	}
}
