// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.entities;

import host.GameWorld;

import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.TileItem;

public final class TileItems
{
	private TileItems()
	{
	}

	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return GameWorld.get().groundItems.stream().filter(filter)
			.min(Comparator.comparingInt(item -> item.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}
}
