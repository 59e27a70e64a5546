// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.util;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class ImageUtil
{
	private ImageUtil()
	{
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
