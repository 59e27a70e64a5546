// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.entities;

import host.GameWorld;

import net.runelite.api.Player;

public final class Players
{
	private Players()
	{
	}

	public static Player getLocal()
	{
		return GameWorld.get().local;
	}
}
