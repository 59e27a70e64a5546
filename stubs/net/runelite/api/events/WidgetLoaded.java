// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.events;

/**
 * An interface that was loaded, by its group id.
 */
public class WidgetLoaded
{
	public int groupId;
}
