// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.GameWorld;
import host.Record;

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
	 * The name of the actor this one interacts with: the local player's name or an NPC's.
	 */
	public String interacting;

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public int getAnimation()
	{
		return animation;
	}

	public Actor getInteracting()
	{
		if (interacting == null)
		{
			return null;
		}
		if (interacting.equals(GameWorld.get().local.getName()))
		{
			return GameWorld.get().local;
		}
		return GameWorld.get().npcs.stream().filter(npc -> interacting.equals(npc.getName())).findFirst().orElse(null);
	}

	public boolean isAnimating()
	{
		return animation != -1;
	}

	public boolean isMoving()
	{
		return moving;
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
