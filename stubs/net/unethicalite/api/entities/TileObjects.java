// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.entities;

import host.GameWorld;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

public final class TileObjects
{
	private TileObjects()
	{
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return GameWorld.get().objects.stream().filter(filter)
			.min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}

	public static List<TileObject> getAll(Predicate<TileObject> filter)
	{
		return GameWorld.get().objects.stream().filter(filter).collect(Collectors.toList());
	}

	/**
	 * The object the filter accepts that is nearest to the given point.
	 */
	public static TileObject getNearest(WorldPoint point, Predicate<TileObject> filter)
	{
		return GameWorld.get().objects.stream().filter(filter)
			.min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(point)))
			.orElse(null);
	}

	public static TileObject getNearest(WorldPoint point, String... names)
	{
		return getNearest(point, named(names));
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(named(names));
	}

	/**
	 * The first object with one of the ids within the given distance of the point.
	 */
	public static TileObject getFirstSurrounding(WorldPoint point, int distance, int... ids)
	{
		return GameWorld.get().objects.stream()
			.filter(object -> object.getWorldLocation().distanceTo(point) <= distance && Arrays.stream(ids).anyMatch(id -> id == object.id))
			.findFirst().orElse(null);
	}

	private static Predicate<TileObject> named(String... names)
	{
		return object -> Arrays.asList(names).contains(object.getName());
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.id));
	}
}
