// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.widgets;

import host.GameWorld;

import java.util.function.Predicate;

import net.runelite.api.widgets.Widget;

public final class Widgets
{
	private Widgets()
	{
	}

	/**
	 * The first widget of the group that passes the filter, or null.
	 */
	public static Widget get(int group, Predicate<Widget> filter)
	{
		return GameWorld.get().widgets.stream().filter(widget -> widget.group == group).filter(filter).findFirst().orElse(null);
	}
}
