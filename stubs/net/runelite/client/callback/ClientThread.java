// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.callback;

/**
 * Runs what is handed to it at once, on the caller's thread.
 */
public class ClientThread
{
	public void execute(Runnable runnable)
	{
		runnable.run();
	}

	public void invokeLater(Runnable runnable)
	{
		runnable.run();
	}
}
