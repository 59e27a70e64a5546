// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

/**
 * A projectile in flight, as the scenario sets it.
 */
public class Projectile
{
	public int id;

	public int getId()
	{
		return id;
	}
}
