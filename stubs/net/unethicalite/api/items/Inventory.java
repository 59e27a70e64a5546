// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.items;

import host.GameWorld;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;

public final class Inventory
{
	private static final int SIZE = 28;

	private Inventory()
	{
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return GameWorld.get().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static List<Item> getAll(String... names)
	{
		return getAll(named(names));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return GameWorld.get().inventory.stream().filter(filter).findFirst().orElse(null);
	}

	public static List<Item> getAll(int... ids)
	{
		return getAll(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static Item getFirst(String... names)
	{
		return getFirst(named(names));
	}

	public static boolean contains(int... ids)
	{
		return getCount(ids) > 0;
	}

	/**
	 * The number of inventory slots holding one of the ids.
	 */
	public static int getCount(int... ids)
	{
		return getAll(ids).size();
	}

	/**
	 * The number of inventory slots holding one of the names.
	 */
	public static int getCount(String... names)
	{
		return getCount(named(names));
	}

	/**
	 * The number of inventory slots whose item the filter takes.
	 */
	public static int getCount(Predicate<Item> filter)
	{
		return getAll(filter).size();
	}

	public static int getFreeSlots()
	{
		return SIZE - GameWorld.get().inventory.size();
	}

	public static boolean isFull()
	{
		return getFreeSlots() <= 0;
	}

	private static Predicate<Item> named(String... names)
	{
		return item -> Arrays.asList(names).contains(item.getName());
	}
}
