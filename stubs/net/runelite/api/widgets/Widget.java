// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.widgets;

import host.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * A loaded widget, as the scenario sets it.
 */
public class Widget
{
	public int group;
	public int child;
	public String name;

	public Widget()
	{
	}

	public Widget(int group, int child, String name)
	{
		this.group = group;
		this.child = child;
		this.name = name;
	}

	/**
	 * The widgets loaded while logged in: the prayer book and the special attack orb.
	 */
	public static List<Widget> defaults()
	{
		List<Widget> widgets = new ArrayList<>();
		for (WidgetInfo info : WidgetInfo.values())
		{
			widgets.add(new Widget(info.getGroupId(), info.getChildId(), info.name()));
		}
		widgets.add(new Widget(160, 35, "Special attack orb"));
		return widgets;
	}

	public void interact(int index)
	{
		Record.add(this, "interact", index);
	}

	@Override
	public String toString()
	{
		return "widget " + name + " (" + group + "." + child + ")";
	}
}
