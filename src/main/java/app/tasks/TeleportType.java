/*
 * A two-way switch between a TeleportSpell setting and a RingTeleportItem setting.
 */
package app.tasks;

/**
 * How a plugin teleports: by casting its configured spell or by using its configured item.
 */
public enum TeleportType
{
	SPELL,
	ITEM
}
