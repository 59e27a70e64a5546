// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.magic;

public final class SpellBook
{
	private SpellBook()
	{
	}

	public enum Standard implements Spell
	{
		HIGH_LEVEL_ALCHEMY
	}
}
