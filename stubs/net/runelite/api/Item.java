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
	public boolean noted;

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

	public String[] getActions()
	{
		return actions;
	}

	public void interact(String action)
	{
		Record.add(this, "interact", action);
	}

	/**
	 * Interacts with the first of the item's actions that the filter takes, if any.
	 */
	public void interact(Predicate<String> filter)
	{
		Arrays.stream(actions).filter(action -> action != null && filter.test(action)).findFirst()
			.ifPresent(this::interact);
	}

	public void useOn(Item item)
	{
		Record.add(this, "useOn", item);
	}

	public void useOn(NPC npc)
	{
		Record.add(this, "useOn", npc);
	}

	public void useOn(TileObject object)
	{
		Record.add(this, "useOn", object);
	}

	@Override
	public String toString()
	{
		return "item " + name + " (" + id + ")";
	}
}
