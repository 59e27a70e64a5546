// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

/**
 * A cache enum: string values by key.
 */
public interface EnumComposition
{
	String getStringValue(int key);
}
