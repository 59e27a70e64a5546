// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.game;

import net.runelite.api.coords.LocalPoint;

public class ItemStack
{
	public int id;
	public int quantity = 1;
	public LocalPoint location;

	public int getId()
	{
		return id;
	}

	public LocalPoint getLocation()
	{
		return location;
	}
}
