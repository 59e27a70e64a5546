// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/**
 * A projectile in flight, as the scenario sets it.
 */
public class Projectile
{
	public int id;
	public LocalPoint target;

	public int getId()
	{
		return id;
	}

	public LocalPoint getTarget()
	{
		return target;
	}
}
