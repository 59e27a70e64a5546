// Stand-in for the game client's API, written from this project's calls.
package net.runelite.http.api.item;

/**
 * An item's defence bonuses.
 */
public class ItemEquipmentStats
{
	public int dstab;
	public int dmagic;
	public int drange;

	public int getDstab()
	{
		return dstab;
	}

	public int getDmagic()
	{
		return dmagic;
	}

	public int getDrange()
	{
		return drange;
	}
}
