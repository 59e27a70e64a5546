// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.widgets;

import host.GameWorld;

import net.runelite.api.widgets.Widget;

public final class Widgets
{
	private Widgets()
	{
	}

	public static Widget get(int group, int child)
	{
		return GameWorld.get().widgets.stream().filter(widget -> widget.group == group && widget.child == child)
			.findFirst().orElse(null);
	}
}
