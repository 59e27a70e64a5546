// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.Record;

import java.util.Arrays;
import java.util.Objects;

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

	public boolean hasAction(String... names)
	{
		return Arrays.stream(actions).anyMatch(action -> Arrays.stream(names).anyMatch(name -> Objects.equals(name, action)));
	}

	public void useOn(TileObject object)
	{
		Record.add(this, "useOn", object);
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
