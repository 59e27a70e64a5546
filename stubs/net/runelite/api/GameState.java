// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

public enum GameState
{
	LOGIN_SCREEN,
	LOADING,
	LOGGED_IN,
	CONNECTION_LOST
}
