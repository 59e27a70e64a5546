// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Tile implements Locatable
{
	private final WorldPoint location;

	public Tile(WorldPoint location)
	{
		this.location = location;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}
}
