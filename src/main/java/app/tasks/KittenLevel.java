package app.tasks;

/**
 * How much the kitten wants food or attention.
 */
public enum KittenLevel
{
	NONE,
	SOME,
	EXTREME
}
