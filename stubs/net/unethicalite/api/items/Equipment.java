// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.items;

import host.GameWorld;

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
}
