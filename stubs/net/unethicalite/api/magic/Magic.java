// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.magic;

import host.Record;

import net.runelite.api.Item;

public final class Magic
{
	private Magic()
	{
	}

	public static void cast(Spell spell, Item target)
	{
		Record.add("magic", "cast", spell, target);
	}
}
