// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.config;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

/**
 * A key with its modifiers, as a config value holds it.
 */
public class Keybind
{
	private static final int MODIFIERS = InputEvent.SHIFT_DOWN_MASK | InputEvent.CTRL_DOWN_MASK
		| InputEvent.ALT_DOWN_MASK | InputEvent.META_DOWN_MASK;

	public static final Keybind NOT_SET = new Keybind(KeyEvent.VK_UNDEFINED, 0);

	private final int keyCode;
	private final int modifiers;

	public Keybind(int keyCode, int modifiers)
	{
		this.keyCode = keyCode;
		this.modifiers = modifiers & MODIFIERS;
	}

	public boolean matches(KeyEvent e)
	{
		return e.getKeyCode() == keyCode && (e.getModifiersEx() & MODIFIERS) == modifiers;
	}
}
