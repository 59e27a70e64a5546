// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.packets;

import host.Record;

import net.runelite.api.widgets.Widget;

public final class WidgetPackets
{
	private WidgetPackets()
	{
	}

	public static void widgetFirstOption(Widget widget)
	{
		// Only records the call; no packet is sent.
		Record.add(widget, "widgetFirstOption");
	}
}
