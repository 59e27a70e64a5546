// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.widgets;

import host.Record;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

/**
 * A widget of the game's interface, as the scenario sets it; its id packs the group and the child.
 */
public class Widget
{
	public int id;
	public int parentId = -1;
	public String text = "";
	public String[] actions = {};
	public boolean hidden;
	public String name;

	/**
	 * The widgets loaded while logged in: the prayer book, the quick-prayer orb and the special-attack orb.
	 */
	public static List<Widget> defaults()
	{
		List<Widget> widgets = new ArrayList<>();
		for (WidgetInfo info : WidgetInfo.values())
		{
			widgets.add(loaded(info.getGroupId(), info.getChildId(), info.name()));
		}
		widgets.add(loaded(160, 35, null));
		return widgets;
	}

	private static Widget loaded(int group, int child, String name)
	{
		Widget widget = new Widget();
		widget.id = group << 16 | child;
		widget.name = name;
		return widget;
	}

	public int getId()
	{
		return id;
	}

	public int getParentId()
	{
		return parentId;
	}

	public String getText()
	{
		return text;
	}

	public String[] getActions()
	{
		return actions;
	}

	public boolean isVisible()
	{
		return !hidden;
	}

	public boolean hasAction(String... names)
	{
		return Arrays.stream(actions).anyMatch(action -> action != null && Arrays.asList(names).contains(action));
	}

	public void interact(String action)
	{
		Record.add(this, "interact", action);
	}

	public void interact(int index)
	{
		Record.add(this, "interact", index);
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Record.add(this, "interact", identifier, opcode, param0, param1);
	}

	@Override
	public String toString()
	{
		return "widget " + (name == null ? "" : name + " ") + (id >> 16) + "." + (id & 0xFFFF);
	}
}
