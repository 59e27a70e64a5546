// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.game;

import host.GameWorld;

public final class Vars
{
	private Vars()
	{
	}

	public static int getBit(int id)
	{
		return GameWorld.get().varbits.getOrDefault(id, 0);
	}

	public static int getVarp(int id)
	{
		return GameWorld.get().varps.getOrDefault(id, 0);
	}
}
