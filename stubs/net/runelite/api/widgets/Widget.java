// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.widgets;

import host.Record;

/**
 * An interface component of the world, by group and child, as the scenario sets it.
 */
public class Widget
{
	public int group;
	public int child;

	public void interact(int index)
	{
		Record.add(this, "interact", index);
	}

	@Override
	public String toString()
	{
		return "widget " + group + "." + child;
	}
}
