// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.widgets;

import host.GameWorld;
import host.Record;

public final class Tabs
{
	private Tabs()
	{
	}

	public static boolean isOpen(Tab tab)
	{
		return GameWorld.get().tab == tab;
	}

	public static void open(Tab tab)
	{
		// Only records the call; the open tab stays.
		Record.add("tabs", "open", tab);
	}
}
