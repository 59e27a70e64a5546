// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.Record;

import net.runelite.api.coords.WorldPoint;

/**
 * An item on the ground, as the scenario sets it.
 */
public class TileItem implements Locatable
{
	public int id;
	public String name;
	public int quantity = 1;
	public boolean stackable;
	public WorldPoint location = new WorldPoint(3200, 3200, 0);

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public boolean isStackable()
	{
		return stackable;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public Tile getTile()
	{
		return new Tile(location);
	}

	public void interact(String action)
	{
		Record.add(this, "interact", action);
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Record.add(this, "interact", identifier, opcode, param0, param1);
	}

	@Override
	public String toString()
	{
		return "ground item " + name + " (" + id + ")";
	}
}
