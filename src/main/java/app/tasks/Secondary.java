package app.tasks;

/**
 * The herblore secondary to collect.
 */
public enum Secondary
{
	SNAPE_GRASS,
	MORT_MYRE_FUNGUS
}
