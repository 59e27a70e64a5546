// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.game;

import host.GameWorld;

import net.runelite.api.Skill;

public final class Skills
{
	private Skills()
	{
	}

	public static int getLevel(Skill skill)
	{
		return GameWorld.get().levels.getOrDefault(skill, skill == Skill.HITPOINTS ? 10 : 1);
	}

	public static int getBoostedLevel(Skill skill)
	{
		return GameWorld.get().boostedLevels.getOrDefault(skill, getLevel(skill));
	}
}
