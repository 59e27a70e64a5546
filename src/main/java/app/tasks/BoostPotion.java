package app.tasks;

import java.util.Arrays;

import lombok.Getter;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

/**
 * Potions that boost skills: the name their doses start with, the skills they boost, and the boost, a flat
 * amount plus a share of the skill's level.
 */
public enum BoostPotion
{
	SUPER_COMBAT("Super combat potion", 5, 15, Skill.ATTACK, Skill.STRENGTH, Skill.DEFENCE),
	SUPER_ATTACK("Super attack", 5, 15, Skill.ATTACK),
	SUPER_STRENGTH("Super strength", 5, 15, Skill.STRENGTH),
	SUPER_DEFENCE("Super defence", 5, 15, Skill.DEFENCE),
	RANGING("Ranging potion", 4, 10, Skill.RANGED),
	MAGIC("Magic potion", 4, 0, Skill.MAGIC);

	@Getter
	private final String itemName;
	private final int flat;
	private final int percent;
	@Getter
	private final Skill[] skills;

	BoostPotion(String itemName, int flat, int percent, Skill... skills)
	{
		this.itemName = itemName;
		this.flat = flat;
		this.percent = percent;
		this.skills = skills;
	}

	/**
	 * The full boost this potion gives the skill at the player's level, 0 for a skill it does not boost.
	 */
	public int getBoost(Skill skill)
	{
		return Arrays.asList(skills).contains(skill) ? flat + Skills.getLevel(skill) * percent / 100 : 0;
	}
}
