// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.game;

import host.GameWorld;

public final class Combat
{
	private Combat()
	{
	}

	public static boolean isPoisoned()
	{
		return GameWorld.get().poisoned;
	}
}
