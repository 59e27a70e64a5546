// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.Record;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/**
 * An NPC or player of the world, as the scenario sets it.
 */
public abstract class Actor implements Locatable
{
	public String name;
	public WorldPoint location = new WorldPoint(3200, 3200, 0);
	public int animation = -1;
	public boolean moving;
	/**
	 * The NPC this actor is interacting with, if any.
	 */
	public NPC interacting;

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	/**
	 * The tile the actor stands on, as an area.
	 */
	public WorldArea getWorldArea()
	{
		return new WorldArea(location.getX(), location.getY(), 1, 1, location.getPlane());
	}

	public boolean isAnimating()
	{
		return animation != -1;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public void interact(String action)
	{
		Record.add(this, "interact", action);
	}

	public void interact(String... actions)
	{
		Record.add(this, "interact", (Object[]) actions);
	}
}
