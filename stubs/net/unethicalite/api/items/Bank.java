// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.items;

import host.GameWorld;
import host.Record;

import java.util.function.Predicate;

import net.runelite.api.Item;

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

	public static void close()
	{
		Record.add("bank", "close");
	}

	/**
	 * Records the open request; the bank opens only through the scenario.
	 */
	public static boolean open()
	{
		Record.add("bank", "open");
		return isOpen();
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
