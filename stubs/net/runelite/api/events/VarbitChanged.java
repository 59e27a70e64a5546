// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.events;

public class VarbitChanged
{
	private final int index;

	public VarbitChanged(int index)
	{
		this.index = index;
	}

	/**
	 * The varp that changed.
	 */
	public int getIndex()
	{
		return index;
	}
}
