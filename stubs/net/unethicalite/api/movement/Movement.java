// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement;

import host.Record;

import net.runelite.api.coords.WorldPoint;

public final class Movement
{
	private Movement()
	{
	}

	public static void walk(WorldPoint point)
	{
		Record.add("movement", "walk", point);
	}
}
