// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.widgets;

import host.Record;

import java.util.Arrays;

/**
 * A widget of an interface, as the scenario sets it: group and child, and its actions.
 */
public class Widget
{
	public int group;
	public int child;
	public String[] actions = {};

	public boolean hasAction(String... names)
	{
		return Arrays.stream(names).anyMatch(Arrays.asList(actions)::contains);
	}

	public void interact(String action)
	{
		Record.add(this, "interact", action);
	}

	@Override
	public String toString()
	{
		return "widget " + group + "." + child;
	}
}
