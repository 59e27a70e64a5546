// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.GameWorld;
import host.Record;

import net.runelite.api.coords.LocalPoint;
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
	 * The index of the NPC it is interacting with, or null.
	 */
	public Integer interacting;
	/**
	 * Tiles a side.
	 */
	public int size = 1;

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public LocalPoint getLocalLocation()
	{
		GameWorld world = GameWorld.get();
		return new LocalPoint((location.getX() - world.baseX) << 7, (location.getY() - world.baseY) << 7);
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(location.getX(), location.getY(), size, size, location.getPlane());
	}

	public int getAnimation()
	{
		return animation;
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
		return interacting == null ? null
			: GameWorld.get().npcs.stream().filter(npc -> npc.index == interacting).findFirst().orElse(null);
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
