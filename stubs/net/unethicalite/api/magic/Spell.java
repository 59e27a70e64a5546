// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.magic;

/**
 * A spell of a spellbook.
 */
public interface Spell
{
	boolean canCast();
}
