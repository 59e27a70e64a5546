// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.widgets;

import host.GameWorld;

import java.util.function.Predicate;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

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
		return GameWorld.get().widgets.stream().filter(widget -> widget.id >> 16 == group).filter(filter).findFirst().orElse(null);
	}

	public static Widget get(int group, int child)
	{
		return get(group << 16 | child);
	}

	public static Widget get(WidgetInfo info)
	{
		return get(info.getGroupId(), info.getChildId());
	}

	static Widget get(int id)
	{
		return GameWorld.get().widgets.stream().filter(widget -> widget.id == id).findFirst().orElse(null);
	}

	public static boolean isVisible(Widget widget)
	{
		return widget != null && widget.isVisible();
	}
}
