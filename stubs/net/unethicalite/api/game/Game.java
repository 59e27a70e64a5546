// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.game;

import host.Record;

public final class Game
{
	private Game()
	{
	}

	public static void logout()
	{
		Record.add("game", "logout");
	}
}
