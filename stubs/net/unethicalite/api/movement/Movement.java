// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement;

import host.GameWorld;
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

	public static void walkTo(WorldPoint point)
	{
		Record.add("movement", "walkTo", point);
	}

	public static WorldPoint getDestination()
	{
		return GameWorld.get().destination;
	}

	public static int getRunEnergy()
	{
		return GameWorld.get().runEnergy;
	}

	public static boolean isRunEnabled()
	{
		return GameWorld.get().runEnabled;
	}

	public static void toggleRun()
	{
		Record.add("movement", "toggleRun");
	}
}
