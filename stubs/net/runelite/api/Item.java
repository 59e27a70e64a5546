// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.Record;

import java.util.Arrays;
import java.util.function.Predicate;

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

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(action -> action != null && filter.test(action));
	}

	public boolean hasAction(String... names)
	{
		return hasAction(action -> Arrays.asList(names).contains(action));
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
