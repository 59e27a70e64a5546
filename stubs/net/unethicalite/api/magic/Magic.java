// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.magic;

import host.Record;

import net.runelite.api.Item;
import net.runelite.api.NPC;

public final class Magic
{
	private Magic()
	{
	}

	public static void cast(Spell spell)
	{
		Record.add("magic", "cast", spell);
	}

	public static void cast(Spell spell, Item item)
	{
		Record.add("magic", "cast", spell, item);
	}

	public static void cast(Spell spell, NPC npc)
	{
		Record.add("magic", "cast", spell, npc);
	}
}
