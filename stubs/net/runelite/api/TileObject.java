// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.Record;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;

/**
 * An object on a tile of the world, as the scenario sets it.
 */
public class TileObject implements Locatable
{
	public int id;
	public String name;
	public WorldPoint location = new WorldPoint(3200, 3200, 0);
	public String[] actions = {};

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String[] getActions()
	{
		return actions;
	}

	public int distanceTo(Locatable other)
	{
		return location.distanceTo(other.getWorldLocation());
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(action -> action != null && filter.test(action));
	}

	public boolean hasAction(String... names)
	{
		return hasAction(action -> Arrays.asList(names).contains(action));
	}

	/**
	 * The point the object's menu is opened at: its tile.
	 */
	public Point menuPoint()
	{
		return new Point(location.getX(), location.getY());
	}

	public void interact(String action)
	{
		Record.add(this, "interact", action);
	}

	public void interact(String... actions)
	{
		Record.add(this, "interact", (Object[]) actions);
	}

	/**
	 * Chooses the first of the object's actions that the filter accepts.
	 */
	public void interact(Predicate<String> filter)
	{
		Record.add(this, "interact", Arrays.stream(actions).filter(action -> action != null && filter.test(action)).findFirst().orElse(null));
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Record.add(this, "interact", identifier, opcode, param0, param1);
	}

	@Override
	public String toString()
	{
		return "object " + name + " (" + id + ")";
	}
}
