package app.tasks;

import lombok.AllArgsConstructor;

/**
 * Teleport items: the item, the action that teleports, and whether it must be worn first.
 */
@AllArgsConstructor
public enum RingTeleportItem
{
	ROYAL_SEED_POD(19564, "Commune", false),
	ECTOPHIAL(4251, "Empty", false),
	RING_OF_DUELING(2552, "Castle Wars", true),
	GAMES_NECKLACE(3853, "Barbarian Outpost", true),
	AMULET_OF_GLORY(1712, "Edgeville", true);

	private final int itemId;
	private final String action;
	private final boolean equip;

	/**
	 * The item's id.
	 */
	public int getItemId()
	{
		return itemId;
	}

	/**
	 * The action that teleports.
	 */
	public String getAction()
	{
		return action;
	}

	/**
	 * Whether the item must be worn before it teleports.
	 */
	public boolean mustEquip()
	{
		return equip;
	}
}
