// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.client;

import net.runelite.api.Client;
import net.runelite.client.callback.ClientThread;
import net.runelite.rs.api.RSClient;

public final class Static
{
	private static final Client CLIENT = new RSClient()
	{
	};
	private static final ClientThread CLIENT_THREAD = new ClientThread();

	private Static()
	{
	}

	public static Client getClient()
	{
		return CLIENT;
	}

	public static ClientThread getClientThread()
	{
		return CLIENT_THREAD;
	}
}
