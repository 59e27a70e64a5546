// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.Objects;

public class NPC extends Actor
{
	public int index;
	public int id;
	/**
	 * The NPC's menu actions, with null for an empty slot.
	 */
	public String[] actions = {};
	public boolean dead;

	/**
	 * Whether one of the NPC's actions (an empty slot being null) is one of the given ones.
	 */
	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(name -> Arrays.stream(actions).anyMatch(action -> Objects.equals(action, name)));
	}

	public boolean isDead()
	{
		return dead;
	}

	@Override
	public String toString()
	{
		return "npc " + name + " (" + id + ")";
	}
}
