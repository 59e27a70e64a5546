// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.game;

import host.GameWorld;

import net.runelite.api.Skill;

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
}
