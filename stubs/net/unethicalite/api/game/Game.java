// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.game;

import host.GameWorld;
import host.Record;

import net.runelite.api.GameState;
import net.unethicalite.api.account.GameAccount;

public final class Game
{
	private Game()
	{
	}

	public static GameAccount getGameAccount()
	{
		return GameWorld.get().account;
	}

	public static boolean isOnLoginScreen()
	{
		return GameWorld.get().gameState == GameState.LOGIN_SCREEN;
	}

	public static void logout()
	{
		// Only recorded here; the library's call actually logs out.
		Record.add("game", "logout");
	}
}
