package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.NPC;
import net.runelite.api.Skill;

/**
 * The souls Cerberus summons, by NPC id, with the combat skill each attacks with.
 */
@Getter
@AllArgsConstructor
public enum GhostNpc
{
	RANGER(5867, Skill.RANGED),
	MAGE(5868, Skill.MAGIC),
	WARRIOR(5869, Skill.ATTACK);

	private final int npcId;
	private final Skill skill;

	/**
	 * The soul the NPC is, or null if it is none.
	 */
	public static GhostNpc fromNpc(NPC npc)
	{
		for (GhostNpc ghost : values())
		{
			if (ghost.npcId == npc.getId())
			{
				return ghost;
			}
		}
		return null;
	}
}
