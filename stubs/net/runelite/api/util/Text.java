// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.util;

public final class Text
{
	private Text()
	{
	}

	/**
	 * The text without its markup tags, e.g. "<col=ff0000>".
	 */
	public static String removeTags(String text)
	{
		return text.replaceAll("<[^>]*>", "");
	}
}
