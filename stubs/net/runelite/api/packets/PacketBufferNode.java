// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.packets;

/**
 * A packet the client sends to the game server.
 */
public interface PacketBufferNode
{
	void send();
}
