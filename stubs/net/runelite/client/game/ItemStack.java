// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.game;

import net.runelite.api.coords.LocalPoint;

/**
 * An item of a drop, where it landed.
 */
public class ItemStack
{
	private final int id;
	private final int quantity;
	private final LocalPoint location;

	public ItemStack(int id, int quantity, LocalPoint location)
	{
		this.id = id;
		this.quantity = quantity;
		this.location = location;
	}

	public int getId()
	{
		return id;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public LocalPoint getLocation()
	{
		return location;
	}
}
