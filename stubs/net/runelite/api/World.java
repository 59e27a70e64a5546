// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

/**
 * A game world of the world list, as the scenario sets it.
 */
public class World
{
	public int id;
	public boolean members;
	public boolean normal = true;

	public int getId()
	{
		return id;
	}

	public boolean isMembers()
	{
		return members;
	}

	public boolean isNormal()
	{
		return normal;
	}
}
