// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

public class NPC extends Actor
{
	public int index;
	public int id;
	public String[] actions = {};

	public int getId()
	{
		return id;
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(filter);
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
