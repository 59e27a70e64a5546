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

	/**
	 * Whether one of the given actions is in the item's action slots (an empty slot is null).
	 */
	public boolean hasAction(String... wanted)
	{
		return Arrays.stream(wanted).anyMatch(action -> Arrays.stream(actions).anyMatch(own -> Objects.equals(own, action)));
	public boolean hasAction(String... names)
	{
		return Arrays.stream(actions).anyMatch(action -> action != null && Arrays.asList(names).contains(action));
	}

	public void interact(String action)
	{
		Record.add(this, "interact", action);
	}

	public void interact(String... actions)
	{
		Record.add(this, "interact", (Object[]) actions);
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
