// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.items;

import host.GameWorld;
import host.Record;

public final class Shop
{
	private Shop()
	{
	}

	public static boolean isOpen()
	{
		return GameWorld.get().shopOpen;
	}

	public static void buyFifty(int id)
	{
		Record.add("shop", "buyFifty", id);
	}
}
