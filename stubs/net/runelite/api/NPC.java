// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

public class NPC extends Actor
{
	public int index;
	public int id;

	public int getId()
	{
		return id;
	}

	/**
	 * The id the NPC shows; the stand-in's NPCs do not transform, so their own id.
	 */
	public int getTransformedId()
	{
		return id;
	}

	@Override
	public String toString()
	{
		return "npc " + name + " (" + id + ")";
	}
}
