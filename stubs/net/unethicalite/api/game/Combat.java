// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.game;

import host.GameWorld;

import net.runelite.api.Skill;

public final class Combat
{
	private Combat()
	{
	}

	/**
	 * Hitpoints below the real level.
	 */
	public static int getMissingHealth()
	{
		GameWorld world = GameWorld.get();
		int level = world.levels.getOrDefault(Skill.HITPOINTS, 10);
		return level - world.boostedLevels.getOrDefault(Skill.HITPOINTS, level);
	}

	public static boolean isPoisoned()
	{
		return GameWorld.get().poisoned;
	}
}
