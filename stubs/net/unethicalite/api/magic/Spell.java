// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.magic;

import net.runelite.api.NPC;

/**
 * A spell of a spellbook.
 */
public interface Spell
{
	boolean canCast();

	void cast();

	void castOn(NPC target);
}
