// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.game;

import host.GameWorld;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

public final class Combat
{
	private Combat()
	{
	}

	/**
	 * The nearest NPC of the filter that can be attacked: it offers "Attack" and fights no one but the local
	 * player.
	 */
	public static NPC getAttackableNPC(Predicate<NPC> filter)
	{
		return NPCs.getNearest(npc -> npc.hasAction("Attack")
			&& (npc.getInteracting() == null || npc.getInteracting() == Players.getLocal()) && filter.test(npc));
	}

	public static boolean isPoisoned()
	{
		return GameWorld.get().poisoned;
	}
}
