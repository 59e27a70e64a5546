// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.entities;

import host.GameWorld;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.TileItem;

public final class TileItems
{
	private TileItems()
	{
	}

	public static TileItem getNearest(int... ids)
	{
		return GameWorld.get().groundItems.stream().filter(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()))
			.min(Comparator.comparingInt(item -> item.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}
}
