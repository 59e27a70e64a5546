// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.query.results;

import java.util.List;

import net.runelite.api.NPC;

public class NPCQueryResults extends SceneEntityQueryResults<NPC>
{
	public NPCQueryResults(List<NPC> results)
	{
		super(results);
	}
}
