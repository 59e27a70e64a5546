// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.entities;

import host.GameWorld;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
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

	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.id));
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> Arrays.stream(names).anyMatch(name -> Objects.equals(name, object.getName())));
	}
}
