package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.Prayer;

/**
 * The attacks of Cerberus and its summoned souls, with the prayer that protects from each (none for the
 * spawn, the lava and the summoning itself).
 */
@Getter
@AllArgsConstructor
public enum AttackType
{
	RANGED(Prayer.PROTECT_FROM_MISSILES),
	MAGIC(Prayer.PROTECT_FROM_MAGIC),
	MELEE(Prayer.PROTECT_FROM_MELEE),
	SPAWN(null),
	LAVA(null),
	GHOSTS(null),
	GHOST_MELEE(Prayer.PROTECT_FROM_MELEE),
	GHOST_RANGED(Prayer.PROTECT_FROM_MISSILES),
	GHOST_MAGIC(Prayer.PROTECT_FROM_MAGIC);

	private final Prayer prayer;

	/**
	 * Whether the attack hits the player, so a protection prayer must be on for it.
	 */
	public boolean isActive()
	{
		return prayer != null;
	}
}
