// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

public class NPC extends Actor
{
	public int index;
	public int id;
	/**
	 * The health bar: the filled part out of the scale; -1 while no health bar shows.
	 */
	public int healthRatio = -1;
	public int healthScale = -1;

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

	public int getHealthRatio()
	{
		return healthRatio;
	}

	public int getHealthScale()
	{
		return healthScale;
	}

	@Override
	public String toString()
	{
		return "npc " + name + " (" + id + ")";
	}
}
