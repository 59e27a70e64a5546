// Stand-in for the game client's API, written from this project's calls.
package net.runelite.http.api.item;

public class ItemStats
{
	public ItemEquipmentStats equipment;

	public ItemEquipmentStats getEquipment()
	{
		return equipment;
	}
}
