// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.input;

import host.Record;

public final class Keyboard
{
	private Keyboard()
	{
	}

	public static void type(int key)
	{
		Record.add("keyboard", "type", key);
	}

	public static void type(String text, boolean sendEnter)
	{
		Record.add("keyboard", "type", text, sendEnter);
	}

	/**
	 * One key, recorded by its code (27 is escape).
	 */
	public static void type(char key)
	{
		Record.add("keyboard", "type", (int) key);
	}

	public static void sendEnter()
	{
		Record.add("keyboard", "sendEnter");
	}
}
