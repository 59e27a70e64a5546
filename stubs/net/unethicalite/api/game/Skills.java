// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.game;

import host.GameWorld;

import net.runelite.api.Skill;

public final class Skills
{
	private Skills()
	{
	}

	/**
	 * The real level of the skill, 1 where the world sets none.
	 */
	public static int getLevel(Skill skill)
	{
		return GameWorld.get().skills.getOrDefault(skill, 1);
	}
}
