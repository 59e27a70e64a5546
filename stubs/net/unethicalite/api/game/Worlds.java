// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.game;

import host.GameWorld;
import host.Record;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.World;

public final class Worlds
{
	private Worlds()
	{
	}

	public static World getCurrentWorld()
	{
		return GameWorld.get().worlds.stream().filter(world -> world.getId() == GameWorld.get().world).findFirst().orElse(null);
	}

	/**
	 * One of the listed worlds that pass the filter, at random; null if none does.
	 */
	public static World getRandom(Predicate<World> filter)
	{
		List<World> worlds = GameWorld.get().worlds.stream().filter(filter).collect(Collectors.toList());
		return worlds.isEmpty() ? null : worlds.get(ThreadLocalRandom.current().nextInt(worlds.size()));
	}

	/**
	 * Asks for a hop; the world changes only through the scenario.
	 */
	public static void hopTo(World world)
	{
		Record.add("client", "hopTo", world == null ? null : world.getId());
	}
}
