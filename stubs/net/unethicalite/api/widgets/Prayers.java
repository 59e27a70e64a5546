// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.widgets;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public final class Prayers
{
	private Prayers()
	{
	}

	public static int getPoints()
	{
		return Skills.getBoostedLevel(Skill.PRAYER);
	}
}
