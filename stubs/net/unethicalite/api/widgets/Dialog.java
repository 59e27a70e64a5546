// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.widgets;

import host.GameWorld;
import host.Record;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.DialogOption;
import net.runelite.api.widgets.Widget;

/**
 * The open dialog of the world: its name, whether it can be continued, and its options.
 */
public final class Dialog
{
	private Dialog()
	{
	}

	public static boolean isOpen()
	{
		return GameWorld.get().dialogOpen;
	}

	public static String getName()
	{
		return GameWorld.get().dialogName;
	}

	public static boolean canContinue()
	{
		return isOpen() && GameWorld.get().dialogContinue;
	}

	public static void continueSpace()
	{
		Record.add("dialog", "continueSpace");
	}

	public static boolean isViewingOptions()
	{
		return isOpen() && !GameWorld.get().dialogOptions.isEmpty();
	}

	public static boolean hasOption(Predicate<String> filter)
	{
		return isViewingOptions() && GameWorld.get().dialogOptions.stream().anyMatch(filter);
	}

	/**
	 * The options shown, each as a widget with its text.
	 */
	public static List<Widget> getOptions()
	{
		return GameWorld.get().dialogOptions.stream().map(text ->
		{
			Widget widget = new Widget();
			widget.text = text;
			return widget;
		}).collect(Collectors.toList());
	}

	/**
	 * Chooses the first option that holds one of the texts.
	 */
	public static boolean chooseOption(String... options)
	{
		// Records the call even when no option matches, and chooses nothing in the world; the
		// client acts only on a matching option.
		Record.add("dialog", "chooseOption", (Object[]) options);
		return hasOption(text -> Arrays.stream(options).anyMatch(option -> option != null && text.contains(option)));
	}

	/**
	 * Sends the dialog's answers straight away, one after the other.
	 */
	public static void invokeDialog(DialogOption... options)
	{
		Record.add("dialog", "invokeDialog", (Object[]) options);
	}

	/**
	 * Chooses the option at the given place, counted from 1.
	 */
	public static boolean chooseOption(int index)
	{
		Record.add("dialog", "chooseOption", index);
		return index >= 1 && index <= GameWorld.get().dialogOptions.size();
	}
}
