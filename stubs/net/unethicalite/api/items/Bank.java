// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.items;

import host.GameWorld;
import host.Record;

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
