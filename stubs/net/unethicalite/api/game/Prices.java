// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.game;

import host.GameWorld;

public final class Prices
{
	private Prices()
	{
	}

	public static int getItemPrice(int id)
	{
		return GameWorld.get().prices.getOrDefault(id, 0);
	}
}
