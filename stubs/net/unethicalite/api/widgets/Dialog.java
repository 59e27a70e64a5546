// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.widgets;

import host.GameWorld;
import host.Record;

import net.runelite.api.DialogOption;

public final class Dialog
{
	private Dialog()
	{
	}

	public static boolean isOpen()
	{
		return GameWorld.get().dialogOpen;
	}

	/**
	 * Answers the open dialog with the given options, one after the other.
	 */
	public static void invokeDialog(DialogOption... options)
	{
		Record.add("dialog", "invokeDialog", (Object[]) options);
	}
}
