// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.widgets;

/**
 * A widget of the game's interface, as the scenario sets it.
 */
public class Widget
{
	public WidgetInfo info;

	@Override
	public String toString()
	{
		return "widget " + info;
	}
}
