// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

/**
 * An item's definition: its name by id.
 */
public class ItemComposition
{
	private final int id;
	private final String name;

	public ItemComposition(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
