// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.GameWorld;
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

	public String[] getActions()
	{
		return actions;
	}

	public boolean hasAction(String... names)
	{
		return hasAction(action -> Arrays.asList(names).contains(action));
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(action -> action != null && filter.test(action));
	}

	public void interact(String action)
	{
		Record.add(this, "interact", action);
	}

	/**
	 * The raw menu form: identifier, opcode, param0, param1.
	 */
	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Record.add(this, "interact", identifier, opcode, param0, param1);
	}

	public void interact(String... actions)
	{
		Record.add(this, "interact", (Object[]) actions);
	}

	/**
	 * Interacts with the first of the item's actions that the filter takes, if any.
	 */
	public void interact(Predicate<String> filter)
	{
		Arrays.stream(actions).filter(action -> action != null && filter.test(action)).findFirst()
			.ifPresent(action -> interact(action));
	}

	/**
	 * Chooses the item's action at the given index.
	 */
	public void interact(int index)
	{
		Record.add(this, "interact", index);
	}

	public void useOn(Item target)
	{
		Record.add(this, "useOn", target);
	}

	public void useOn(Locatable target)
	{
		Record.add(this, "useOn", target);
	}

	@Override
	public String toString()
	{
		return "item " + name + " (" + id + ")";
	}
}
