// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.magic;

import host.Record;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

public final class Magic
{
	private Magic()
	{
	}

	public static void cast(Spell spell, Item item)
	{
		Record.add("magic", "cast", spell, item);
	}

	/**
	 * Whether the player's magic level reaches the spell's and the inventory holds its runes.
	 */
	public static boolean canCast(Spell spell)
	{
		SpellBook.Standard standard = (SpellBook.Standard) spell;
		if (Skills.getBoostedLevel(Skill.MAGIC) < standard.level)
		{
			return false;
		}
		// Counts inventory runes only; the library also counts staves and the rune pouch.
		for (int i = 0; i < standard.runes.length; i += 2)
		{
			int rune = standard.runes[i];
			if (Inventory.getAll(item -> item.getId() == rune).stream().mapToInt(Item::getQuantity).sum() < standard.runes[i + 1])
			{
				return false;
			}
		}
		return true;
	}

	public static void cast(Spell spell)
	{
		Record.add("magic", "cast", spell);
	}

	public static void cast(Spell spell, NPC npc)
	{
		Record.add("magic", "cast", spell, npc);
	}
}
