// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.queries;

import host.GameWorld;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.NPC;

public class NPCQuery
{
	private int[] ids;

	public NPCQuery idEquals(int... ids)
	{
		this.ids = ids;
		return this;
	}

	public List<NPC> result(Client client)
	{
		// Ignores client and filters GameWorld's NPCs instead.
		return GameWorld.get().npcs.stream().filter(npc -> ids == null || Arrays.stream(ids).anyMatch(id -> id == npc.getId()))
			.collect(Collectors.toList());
	}
}
