// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.items;

import host.GameWorld;
import host.Record;

import java.util.function.Predicate;

import net.runelite.api.Item;
import java.util.Arrays;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

public final class Bank
{
	private Bank()
	{
	}

	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return GameWorld.get().bankOpen;
	}

	public static boolean contains(int... ids)
	{
		return GameWorld.get().bank.stream().anyMatch(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	/**
	 * Opens the nearest bank booth or chest of the world; false when there is none.
	 */
	public static boolean open()
	{
		TileObject booth = TileObjects.getNearest(object -> object.hasAction("Bank"));
		if (booth == null)
		{
			return false;
		}
		// The bank flag is unchanged here, while in the game this interaction opens the bank.
		booth.interact("Bank");
		return true;
	}

	public static void close()
	{
		Record.add("bank", "close");
	}

	/**
	 * Deposits the inventory but the items that pass the filter, which the record lists.
	 */
	public static void depositAllExcept(Predicate<Item> filter)
	{
		Record.add("bank", "depositAllExcept", GameWorld.get().inventory.stream().filter(filter).toArray());
	}

	public static void depositInventory()
	{
		Record.add("bank", "depositInventory");
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		Record.add("bank", "withdraw", id, amount, mode);
	}

	public static void withdrawAll(int id, WithdrawMode mode)
	{
		Record.add("bank", "withdrawAll", id, mode);
	}
}
