// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.events;

import net.runelite.api.ChatMessageType;

public class ChatMessage
{
	/**
	 * Starts as GAMEMESSAGE here; RuneLite's starts null.
	 */
	public ChatMessageType type = ChatMessageType.GAMEMESSAGE;
	public String message;

	public ChatMessageType getType()
	{
		return type;
	}

	public String getMessage()
	{
		return message;
	}
}
