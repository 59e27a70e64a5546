// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement;

import host.GameWorld;
import host.Record;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public final class Movement
{
	private Movement()
	{
	}

	/**
	 * A new walk is due while the local player stands still.
	 */
	public static boolean shouldWalk()
	{
		return !Players.getLocal().isMoving();
	}

	public static WorldPoint getDestination()
	{
		return GameWorld.get().destination;
	}

	public static void walk(WorldPoint point)
	{
		// Only records the call, here and in the other walk and destination methods; the player
		// does not move, unlike the client, which sends the walk to the game.
		Record.add("movement", "walk", point);
	}

	public static void walkTo(WorldPoint point)
	{
		Record.add("movement", "walkTo", point);
	}

	/**
	 * Clicks the point in the scene to walk there.
	 */
	public static void setDestination(WorldPoint point)
	{
		Record.add("movement", "setDestination", point);
	}

	public static boolean isRunEnabled()
	{
		return GameWorld.get().runEnabled;
	}

	public static int getRunEnergy()
	{
		return GameWorld.get().runEnergy;
	}

	public static void toggleRun()
	{
		Record.add("movement", "toggleRun");
	}

	public static void walkTo(WorldPoint point, boolean force)
	{
		Record.add("movement", "walkTo", point, force);
	}

	/**
	 * Walks into the area, to its centre.
	 */
	public static void walkTo(WorldArea area)
	{
		Record.add("movement", "walkTo", area.getCenter());
	}

	public static void walkTo(Locatable target)
	{
		Record.add("movement", "walkTo", target.getWorldLocation());
	}
}
