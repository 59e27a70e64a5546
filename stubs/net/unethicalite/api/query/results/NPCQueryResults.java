// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.query.results;

import java.util.Collection;

import net.runelite.api.NPC;

public class NPCQueryResults extends SceneEntityQueryResults<NPC>
{
	public NPCQueryResults(Collection<NPC> results)
	{
		super(results);
	}
}
