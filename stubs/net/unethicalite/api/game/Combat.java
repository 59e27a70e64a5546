// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.game;

import host.GameWorld;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

public final class Combat
{
	private Combat()
	{
	}

	public static boolean isPoisoned()
	{
		return GameWorld.get().poisoned;
	}

	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
	}

	/**
	 * The special attack energy, in percent.
	 */
	public static int getSpecEnergy()
	{
		return GameWorld.get().specEnergy;
	}

	public static boolean isSpecEnabled()
	{
		return GameWorld.get().specEnabled;
	}

	/**
	 * The nearest living NPC that can be attacked (it has an Attack action and fights no one but the local
	 * player) and passes the filter.
	 */
	public static NPC getAttackableNPC(Predicate<NPC> filter)
	{
		Player local = Players.getLocal();
		return NPCs.getNearest(npc -> !npc.isDead() && npc.hasAction("Attack")
			&& (npc.getInteracting() == null || npc.getInteracting() == local) && filter.test(npc));
	}
}
