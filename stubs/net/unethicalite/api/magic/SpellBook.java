// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public enum SpellBook
{
	STANDARD;

	/**
	 * The standard spells, with the Magic level each needs.
	 */
	public enum Standard implements Spell
	{
		HIGH_LEVEL_ALCHEMY(55);

		private final int level;

		Standard(int level)
		{
			this.level = level;
		}

		@Override
		public boolean canCast()
		{
			return Skills.getBoostedLevel(Skill.MAGIC) >= level;
		}
	}
}
