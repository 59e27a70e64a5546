// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.commons;

import java.util.concurrent.ThreadLocalRandom;

public final class Rand
{
	private Rand()
	{
	}

	/**
	 * A random number from min to max, both included.
	 */
	public static int nextInt(int min, int max)
	{
		return max <= min ? min : ThreadLocalRandom.current().nextInt(min, max + 1);
	}
}
