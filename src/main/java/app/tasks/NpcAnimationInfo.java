package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;

/**
 * The attack animation of each Dagannoth King, by the king's NPC id (its kind), with the prayer that protects
 * from that attack.
 */
@Getter
@AllArgsConstructor
public enum NpcAnimationInfo
{
	DAGANNOTH_SUPREME(2265, 2855, Prayer.PROTECT_FROM_MISSILES),
	DAGANNOTH_PRIME(2266, 2854, Prayer.PROTECT_FROM_MAGIC),
	DAGANNOTH_REX(2267, 2853, Prayer.PROTECT_FROM_MELEE);

	private final int kind;
	private final int animation;
	private final Prayer prayer;

	/**
	 * The row of the NPC's kind, or null if it is not a king.
	 */
	public static NpcAnimationInfo of(NPC npc)
	{
		for (NpcAnimationInfo info : values())
		{
			if (info.kind == npc.getId())
			{
				return info;
			}
		}
		return null;
	}
}
