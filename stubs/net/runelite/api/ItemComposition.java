// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

/**
 * An item's definition, as the client holds it.
 */
public interface ItemComposition
{
	String getName();
}
