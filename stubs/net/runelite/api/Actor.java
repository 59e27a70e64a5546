// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.GameWorld;
import host.Record;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * An NPC or player of the world, as the scenario sets it.
 */
public abstract class Actor implements Locatable
{
	public String name;
	public WorldPoint location = new WorldPoint(3200, 3200, 0);
	public int animation = -1;
	public int poseAnimation = -1;
	public boolean moving;
	public boolean dead;
	public int graphic = -1;
	/**
	 * The actions of the actor's menu.
	 */
	public String[] actions = {};
	/**
	 * Whom the actor interacts with: an NPC's index, -1 for the local player, null for no one.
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
		return LocalPoint.fromWorld(Static.getClient(), location);
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(location.getX(), location.getY(), size, size, location.getPlane());
	}

	public int getAnimation()
	{
		return animation;
	}

	public int getPoseAnimation()
	{
		return poseAnimation;
	}

	public boolean isAnimating()
	{
		return animation != -1;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public boolean isIdle()
	{
		return !moving && !isAnimating();
	}

	public int getGraphic()
	{
		return graphic;
	}

	public boolean isDead()
	{
		return dead;
	}

	public Actor getInteracting()
	{
		if (interacting == null)
		{
			return null;
		}
		if (interacting == -1)
		{
			return GameWorld.get().local;
		}
		return GameWorld.get().npcs.stream().filter(npc -> npc.index == interacting).findFirst().orElse(null);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(action -> action != null && filter.test(action));
	}

	public boolean hasAction(String... names)
	{
		return hasAction(action -> Arrays.asList(names).contains(action));
	}

	public void interact(String action)
	{
		// In this stub an interaction is only written to the record: unlike the client, no menu
		// action is sent, so the world stays as it was.
		Record.add(this, "interact", action);
	}

	public void interact(String... actions)
	{
		Record.add(this, "interact", (Object[]) actions);
	}
}
