// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.widgets;

/**
 * A widget of an interface, by group and child, as the scenario sets it.
 */
public class Widget
{
	public int group;
	public int child;
	public String text;

	public String getText()
	{
		return text;
	}
}
