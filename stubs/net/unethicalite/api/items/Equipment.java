// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.items;

import host.GameWorld;

import java.util.Arrays;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;

public final class Equipment
{
	private Equipment()
	{
	}

	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return GameWorld.get().equipment.get(slot);
	}

	public static Item getFirst(int... ids)
	{
		return GameWorld.get().equipment.values().stream().filter(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()))
			.findFirst().orElse(null);
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}
}
