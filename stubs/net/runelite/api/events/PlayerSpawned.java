// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.events;

import net.runelite.api.Player;

public class PlayerSpawned
{
	private final Player player;

	public PlayerSpawned(Player player)
	{
		this.player = player;
	}

	public Player getPlayer()
	{
		return player;
	}
}
