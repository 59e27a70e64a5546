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
		return canContinue() || isViewingOptions();
	}

	public static boolean canContinue()
	{
		return GameWorld.get().dialogContinue;
	}

	public static boolean isViewingOptions()
	{
		return !GameWorld.get().dialogOptions.isEmpty();
	}

	public static void continueSpace()
	{
		Record.add("dialog", "continueSpace");
	}

	/**
	 * Chooses the option by its number, from 1.
	 */
	public static void chooseOption(int index)
	{
		Record.add("dialog", "chooseOption", index);
	}

	/**
	 * Chooses the first option that contains one of the texts.
	 */
	public static void chooseOption(String... options)
	{
		Record.add("dialog", "chooseOption", (Object[]) options);
	}

	/**
	 * Sends the dialog's answers straight away, one after the other.
	 */
	public static void invokeDialog(DialogOption... options)
	{
		Record.add("dialog", "invokeDialog", (Object[]) options);
	}
}
