package app.tasks;

import lombok.Getter;

/**
 * Items that take the player out of the wilderness, up to the deepest level they work at, tried in order.
 */
@Getter
public enum AntiPkItemRule
{
	ROYAL_SEED_POD(30, false, "Commune", 19564),
	AMULET_OF_GLORY(30, true, "Edgeville", 11978, 11976, 1712, 1710, 1708, 1706),
	VARROCK_TELEPORT(20, false, "Break", 8007);

	private final int maxWildernessLevel;
	private final boolean equipped;
	private final String action;
	private final int[] items;

	AntiPkItemRule(int maxWildernessLevel, boolean equipped, String action, int... items)
	{
		this.maxWildernessLevel = maxWildernessLevel;
		this.equipped = equipped;
		this.action = action;
		this.items = items;
	}
}
