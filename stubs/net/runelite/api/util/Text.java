// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.util;

public final class Text
{
	private Text()
	{
	}

	/**
	 * The text without its <tags>, e.g. a menu target's colour.
	 */
	public static String removeTags(String text)
	{
		// Null gives null here, where RuneLite's throws.
		return text == null ? null : text.replaceAll("<[^>]*>", "");
	}
}
