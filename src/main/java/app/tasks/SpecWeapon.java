package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Special attack weapons: the item, the special energy (percent) its attack costs, and whether it takes both
 * hands.
 */
@Getter
@AllArgsConstructor
public enum SpecWeapon
{
	DRAGON_DAGGER(1215, 25, false),
	DRAGON_LONGSWORD(1305, 25, false),
	DRAGON_MACE(1434, 25, false),
	DRAGON_SCIMITAR(4587, 55, false),
	DRAGON_WARHAMMER(13576, 50, false),
	DRAGON_CLAWS(13652, 50, true),
	GRANITE_MAUL(4153, 50, true),
	ARMADYL_GODSWORD(11802, 50, true),
	BANDOS_GODSWORD(11804, 50, true);

	private final int itemId;
	private final int energyCost;
	private final boolean twoHanded;
}
