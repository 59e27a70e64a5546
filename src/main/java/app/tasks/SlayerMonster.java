package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Slayer monsters that must be finished with an item, by the hitpoints at or below which it works.
 */
@Getter
@AllArgsConstructor
public enum SlayerMonster
{
	GARGOYLES(9);

	private final int finishHealth;
}
