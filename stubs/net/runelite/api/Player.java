// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

public class Player extends Actor
{
	public int combatLevel = 3;

	public Player()
	{
		name = "Player";
	}

	@Override
	public String toString()
	{
		return "player " + name;
	}
}
