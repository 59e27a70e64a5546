// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.items;

import host.GameWorld;
import host.Record;

/**
 * Actions are only recorded; trade state changes only through the scenario.
 */
public final class Trade
{
	private Trade()
	{
	}

	public static boolean isOpen()
	{
		return GameWorld.get().tradeOpen;
	}

	public static boolean isSecondScreenOpen()
	{
		return GameWorld.get().tradeSecondScreen;
	}

	public static void offer(int id, int quantity)
	{
		Record.add("trade", "offer", id, quantity);
	}

	public static void acceptFirstScreen()
	{
		Record.add("trade", "acceptFirstScreen");
	}

	public static void acceptSecondScreen()
	{
		Record.add("trade", "acceptSecondScreen");
	}
}
