// Stand-in for the game client's API, written from this project's calls.
package net.runelite.rs.api;

import net.runelite.api.Client;

/**
 * The stand-in is a testing client.
 */
public interface RSClient extends Client
{
	default boolean isTesting()
	{
		return true;
	}
}
