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

	/**
	 * The quantity the open shop holds of the item, 0 if none.
	 */
	public static int getStock(int id)
	{
		return GameWorld.get().shop.stream().filter(item -> item.getId() == id).mapToInt(item -> item.getQuantity()).sum();
	}

	public static void buyFifty(int id)
	{
		Record.add("shop", "buyFifty", id);
	}
}
