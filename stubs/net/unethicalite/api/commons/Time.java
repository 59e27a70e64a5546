// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.commons;

public final class Time
{
	private Time()
	{
	}

	/**
	 * Sleeps the given milliseconds; false when interrupted.
	 */
	public static boolean sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
			return true;
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			return false;
		}
	}
}
