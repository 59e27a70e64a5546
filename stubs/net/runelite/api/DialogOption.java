// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

public enum DialogOption
{
	NPC_CONTINUE,
	PLAYER_CONTINUE,
	PLAIN_CONTINUE,
	CHAT_OPTION_ONE,
	CHAT_OPTION_THREE
}
