// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.ui;

import java.awt.Color;

public final class ColorScheme
{
	public static final Color BRAND_ORANGE = new Color(220, 138, 0);
	public static final Color BRAND_YELLOW_TRANSPARENT = new Color(255, 200, 0, 120);

	private ColorScheme()
	{
	}
}
