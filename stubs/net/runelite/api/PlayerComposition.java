// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import java.util.EnumMap;
import java.util.Map;

import net.runelite.api.kit.KitType;

/**
 * What a player is seen wearing: an item id by kit slot.
 */
public class PlayerComposition
{
	public Map<KitType, Integer> equipment = new EnumMap<>(KitType.class);

	public int getEquipmentId(KitType kit)
	{
		return equipment.getOrDefault(kit, -1);
	}
}
