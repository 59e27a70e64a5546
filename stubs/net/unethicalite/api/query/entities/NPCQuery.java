// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.query.entities;

import host.GameWorld;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.query.results.NPCQueryResults;

/**
 * A query over the world's NPCs; each condition narrows it.
 */
public class NPCQuery
{
	private Predicate<NPC> filter = npc -> true;

	public NPCQuery locations(WorldPoint... locations)
	{
		List<WorldPoint> tiles = Arrays.asList(locations);
		filter = filter.and(npc -> tiles.contains(npc.getWorldLocation()));
		return this;
	}

	public NPCQuery targeting(Actor... targets)
	{
		List<Actor> actors = Arrays.asList(targets);
		filter = filter.and(npc -> actors.contains(npc.getInteracting()));
		return this;
	}

	public NPCQueryResults results()
	{
		return new NPCQueryResults(GameWorld.get().npcs.stream().filter(filter).collect(Collectors.toList()));
	}
}
