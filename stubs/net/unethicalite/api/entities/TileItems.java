// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.entities;

import host.GameWorld;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.TileItem;

/**
 * Reads the ground items the scenario put in the host world, not a client scene.
 */
public final class TileItems
{
	private TileItems()
	{
	}

	public static List<TileItem> getAll(Predicate<TileItem> filter)
	{
		return GameWorld.get().groundItems.stream().filter(filter).collect(Collectors.toList());
	}

	public static TileItem getFirstAt(WorldPoint point, int... ids)
	{
		return GameWorld.get().groundItems.stream()
			.filter(item -> item.getWorldLocation().equals(point) && Arrays.stream(ids).anyMatch(id -> id == item.getId()))
			.findFirst().orElse(null);
	}

	public static TileItem getNearest(int... ids)
	{
		return getNearest(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return GameWorld.get().groundItems.stream().filter(filter)
			.min(Comparator.comparingInt(item -> item.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}
}
