// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.GameWorld;
import host.Record;

import java.util.Arrays;
import java.util.stream.Stream;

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
	public int graphic = -1;
	/**
	 * The name of the actor this one is interacting with, if any.
	 */
	public String interacting;
	public int healthRatio = -1;
	public int healthScale = -1;
	public boolean dead;
	public String[] actions = {};

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public boolean isAnimating()
	{
		return animation != -1;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public int getGraphic()
	{
		return graphic;
	}

	public int getHealthRatio()
	{
		return healthRatio;
	}

	public int getHealthScale()
	{
		return healthScale;
	}

	public boolean isDead()
	{
		return dead;
	}

	/**
	 * The local player, an NPC or another player, by the name this actor interacts with.
	 */
	public Actor getInteracting()
	{
		if (interacting == null)
		{
			return null;
		}
		GameWorld world = GameWorld.get();
		return Stream.of(Stream.of(world.local), world.npcs.stream(), world.players.stream()).flatMap(s -> s)
			.filter(actor -> interacting.equals(actor.getName())).findFirst().orElse(null);
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(actions).anyMatch(action -> action != null && Arrays.asList(names).contains(action));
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
