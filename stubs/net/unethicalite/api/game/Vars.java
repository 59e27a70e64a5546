// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.game;

import host.GameWorld;

public final class Vars
{
	private Vars()
	{
	}

	/**
	 * The varp's value; 0 when the scenario does not set it.
	 */
	public static int getVarp(int id)
	{
		return GameWorld.get().varps.getOrDefault(id, 0);
	}
}
