package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Raw food the cooker banks for, by the raw item's id.
 */
@Getter
@AllArgsConstructor
public enum CookableFood
{
	SHRIMPS(317),
	ANCHOVIES(321),
	TROUT(335),
	SALMON(331),
	TUNA(359),
	LOBSTER(377),
	SWORDFISH(371),
	MONKFISH(7944),
	SHARK(383),
	KARAMBWAN(3142);

	private final int itemId;
}
