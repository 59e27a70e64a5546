// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.client.managers.interaction;

public final class InteractionManager
{
	private static volatile boolean helper;

	private InteractionManager()
	{
	}

	/**
	 * Switches the client's interaction helper; a setting of the client, not an action on the world.
	 */
	public static void setHelper(boolean enabled)
	{
		// Only stores the flag; nothing here reads it.
		helper = enabled;
	}
}
