// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.magic;

import host.GameWorld;

public enum SpellBook
{
	STANDARD;

	/**
	 * The standard spellbook; a spell can be cast when the world says so (level, runes and spellbook).
	 */
	public enum Standard implements Spell
	{
		VARROCK_TELEPORT,
		LUMBRIDGE_TELEPORT,
		FALADOR_TELEPORT,
		CAMELOT_TELEPORT;

		@Override
		public boolean canCast()
		{
			return GameWorld.get().castable.contains(this);
		}
	}
}
