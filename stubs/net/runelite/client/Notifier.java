// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client;

import host.Record;

/**
 * The client's desktop notifications.
 */
public class Notifier
{
	public void notify(String message)
	{
		// Only records; shows no notification.
		Record.add("notifier", "notify", message);
	}
}
