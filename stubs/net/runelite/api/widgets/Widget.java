// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.widgets;

/**
 * A widget of the interface, by group and child, as the scenario sets it.
 */
public class Widget
{
	public int group;
	public int child;
	public boolean hidden;

	public boolean isVisible()
	{
		return !hidden;
	}
}
