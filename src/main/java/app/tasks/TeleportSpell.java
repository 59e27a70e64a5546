/*
 * Maps each teleport a plugin can be set to cast onto its standard-spellbook Spell. Unlike
 * TeleportMode, it has no progressive entry and no canCast, so every constant holds a non-null
 * spell.
 */
package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

/**
 * The teleport spells a plugin can be configured to cast.
 */
@Getter
@AllArgsConstructor
public enum TeleportSpell
{
	VARROCK(SpellBook.Standard.VARROCK_TELEPORT),
	LUMBRIDGE(SpellBook.Standard.LUMBRIDGE_TELEPORT),
	FALADOR(SpellBook.Standard.FALADOR_TELEPORT),
	CAMELOT(SpellBook.Standard.CAMELOT_TELEPORT),
	ARDOUGNE(SpellBook.Standard.ARDOUGNE_TELEPORT);

	private final Spell spell;
}
