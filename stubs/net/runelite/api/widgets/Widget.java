// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.widgets;

import host.Record;

/**
 * A widget of the game's interface, as the scenario sets it; its id packs the group and the child, and a widget
 * the code names by its WidgetInfo carries that too.
 */
public class Widget
{
	public int id;
	public WidgetInfo info;
	public int parentId = -1;
	public String text = "";
	public String[] actions = {};
	public boolean hidden;

	public int getId()
	{
		return id;
	}

	public int getParentId()
	{
		return parentId;
	}

	public String[] getActions()
	{
		return actions;
	}

	public boolean isHidden()
	{
		return hidden;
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
		return "widget " + (info != null ? info : (id >> 16) + "." + (id & 0xFFFF));
	}
}
