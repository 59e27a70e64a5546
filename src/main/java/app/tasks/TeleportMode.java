/*
 * Pairs each teleport choice with a standard-spellbook Spell through a Lombok getter and reports
 * whether that teleport can be cast right now. The spell constants are declared lowest level
 * first, which is the order values() returns them in. PROGRESSIVE carries no spell of its own.
 */
package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

/**
 * The teleports the teleporter casts, from the lowest level up; PROGRESSIVE casts the best one that can be cast.
 */
@Getter
@AllArgsConstructor
public enum TeleportMode
{
	/**
	 * PROGRESSIVE is built with a null spell, so getSpell returns null for it and canCast is
	 * always false for it.
	 */
	PROGRESSIVE(null),
	VARROCK(SpellBook.Standard.VARROCK_TELEPORT),
	LUMBRIDGE(SpellBook.Standard.LUMBRIDGE_TELEPORT),
	FALADOR(SpellBook.Standard.FALADOR_TELEPORT),
	CAMELOT(SpellBook.Standard.CAMELOT_TELEPORT),
	ARDOUGNE(SpellBook.Standard.ARDOUGNE_TELEPORT);

	private final Spell spell;

	public boolean canCast()
	{
		// The null check comes first so that PROGRESSIVE answers false instead of throwing.
		return spell != null && spell.canCast();
	}
}
