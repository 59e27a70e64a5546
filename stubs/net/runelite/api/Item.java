// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.Record;

/**
 * An item in the inventory, equipment or bank, as the scenario sets it.
 */
public class Item
{
	public int id;
	public String name;
	public int quantity = 1;
	public String[] actions = {};
	public boolean tradable = true;
	public boolean noted;
	public int slot;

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

	public boolean isTradable()
	{
		return tradable;
	}

	public boolean isNoted()
	{
		return noted;
	}

	public int getSlot()
	{
		return slot;
	}

	public void useOn(NPC npc)
	{
		Record.add(this, "useOn", npc);
	}

	public void interact(String action)
	{
		Record.add(this, "interact", action);
	}

	@Override
	public String toString()
	{
		return "item " + name + " (" + id + ")";
	}
}
