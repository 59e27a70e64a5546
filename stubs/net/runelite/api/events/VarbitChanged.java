// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.events;

/**
 * A varp (index) took a new value.
 */
public class VarbitChanged
{
	public int index;
	public int value;

	public int getIndex()
	{
		return index;
	}
}
