// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.magic;

import net.runelite.api.NPC;

public enum SpellBook
{
	STANDARD;

	/**
	 * The standard spellbook's spells: the magic level each needs and its runes, as pairs of rune id and
	 * amount.
	 */
	public enum Standard implements Spell
	{
		CURSE(19, 555, 2, 557, 3, 559, 1),
		LOW_LEVEL_ALCHEMY(21, 554, 3, 561, 1),
		VARROCK_TELEPORT(25, 563, 1, 556, 3, 554, 1),
		LUMBRIDGE_TELEPORT(31, 563, 1, 556, 3, 557, 1),
		TELEKINETIC_GRAB(33, 556, 1, 563, 1),
		FALADOR_TELEPORT(37, 563, 1, 556, 3, 555, 1),
		CAMELOT_TELEPORT(45, 563, 1, 556, 5),
		ARDOUGNE_TELEPORT(51, 563, 2, 555, 2),
		HIGH_LEVEL_ALCHEMY(55, 554, 5, 561, 1),
		SARADOMIN_STRIKE(60, 565, 2, 554, 2, 556, 4),
		CLAWS_OF_GUTHIX(60, 565, 2, 554, 1, 556, 4),
		FLAMES_OF_ZAMORAK(60, 565, 2, 554, 4, 556, 1),
		VULNERABILITY(66, 557, 5, 555, 5, 566, 1),
		ENFEEBLE(73, 557, 8, 555, 8, 566, 1),
		STUN(80, 557, 12, 555, 12, 566, 1);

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

		@Override
		public void cast()
		{
			Magic.cast(this);
		}

		@Override
		public void castOn(NPC target)
		{
			Magic.cast(this, target);
		}
	}
}
