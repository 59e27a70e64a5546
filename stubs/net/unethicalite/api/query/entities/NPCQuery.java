// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.query.entities;

import java.util.Arrays;
import java.util.function.Predicate;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.query.results.NPCQueryResults;

public class NPCQuery
{
	private Predicate<NPC> filter = npc -> true;

	public NPCQuery targeting(Actor... targets)
	{
		filter = filter.and(npc -> Arrays.asList(targets).contains(npc.getInteracting()));
		return this;
	}

	public NPCQueryResults results()
	{
		return new NPCQueryResults(NPCs.getAll(filter));
	}
}
