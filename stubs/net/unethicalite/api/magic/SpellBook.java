// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.magic;

public enum SpellBook
{
	STANDARD;

	/**
	 * The standard spellbook's spells: the magic level each needs and its runes, as pairs of rune id and
	 * amount.
	 */
	public enum Standard implements Spell
	{
		VARROCK_TELEPORT(25, 563, 1, 556, 3, 554, 1),
		LUMBRIDGE_TELEPORT(31, 563, 1, 556, 3, 557, 1),
		FALADOR_TELEPORT(37, 563, 1, 556, 3, 555, 1),
		CAMELOT_TELEPORT(45, 563, 1, 556, 5),
		ARDOUGNE_TELEPORT(51, 563, 2, 555, 2),
		HIGH_LEVEL_ALCHEMY(55, 561, 1, 554, 5);

		final int level;
		final int[] runes;

		Standard(int level, int... runes)
		{
			this.level = level;
			this.runes = runes;
		}

		@Override
		public boolean canCast()
		{
			return Magic.canCast(this);
		}
	}
}
