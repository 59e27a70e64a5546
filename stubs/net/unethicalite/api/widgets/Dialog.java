// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.widgets;

import host.GameWorld;
import host.Record;

public final class Dialog
{
	private Dialog()
	{
	}

	public static boolean canContinue()
	{
		return GameWorld.get().dialogCanContinue;
	}

	public static void continueSpace()
	{
		Record.add("dialog", "continueSpace");
	}
}
