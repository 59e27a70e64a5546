// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.magic;

import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public enum SpellBook
{
	;

	/**
	 * The standard spellbook's spells the code casts, with the Magic level each needs.
	 */
	public enum Standard implements Spell
	{
		CURSE(19),
		LOW_LEVEL_ALCHEMY(21),
		VARROCK_TELEPORT(25),
		LUMBRIDGE_TELEPORT(31),
		TELEKINETIC_GRAB(33),
		FALADOR_TELEPORT(37),
		CAMELOT_TELEPORT(45),
		ARDOUGNE_TELEPORT(51),
		HIGH_LEVEL_ALCHEMY(55),
		WATCHTOWER_TELEPORT(58),
		SARADOMIN_STRIKE(60),
		CLAWS_OF_GUTHIX(60),
		FLAMES_OF_ZAMORAK(60),
		TROLLHEIM_TELEPORT(61),
		VULNERABILITY(66),
		ENFEEBLE(73),
		STUN(80);

		private final int level;

		Standard(int level)
		{
			this.level = level;
		}

		/**
		 * Whether the player's Magic level reaches the spell's (runes are not counted).
		 */
		@Override
		public boolean canCast()
		{
			return Skills.getLevel(Skill.MAGIC) >= level;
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
