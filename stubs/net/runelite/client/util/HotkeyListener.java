// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.util;

import java.awt.event.KeyEvent;
import java.util.function.Supplier;

import net.runelite.client.config.Keybind;
import net.runelite.client.input.KeyListener;

/**
 * Calls hotkeyPressed() when the key of the supplied keybind is pressed.
 */
public abstract class HotkeyListener implements KeyListener
{
	private final Supplier<Keybind> keybind;

	public HotkeyListener(Supplier<Keybind> keybind)
	{
		this.keybind = keybind;
	}

	public void hotkeyPressed()
	{
	}

	@Override
	public void keyTyped(KeyEvent e)
	{
	}

	@Override
	public void keyPressed(KeyEvent e)
	{
		// Fires on every matching press, key repeat included; RuneLite's fires once until release.
		if (keybind.get().matches(e))
		{
			hotkeyPressed();
		}
	}

	@Override
	public void keyReleased(KeyEvent e)
	{
	}
}
