// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

public enum Prayer
{
	PROTECT_ITEM,
	ULTIMATE_STRENGTH,
	PROTECT_FROM_MAGIC,
	PROTECT_FROM_MISSILES,
	PROTECT_FROM_MELEE,
	PIETY
}
