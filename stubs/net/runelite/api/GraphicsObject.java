// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/**
 * A spot animation on a tile, as the scenario sets it.
 */
public class GraphicsObject
{
	public int id;
	public LocalPoint location;

	public int getId()
	{
		return id;
	}

	public LocalPoint getLocation()
	{
		return location;
	}
}
