// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.input;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import javax.inject.Singleton;
import javax.swing.KeyStroke;

/**
 * Hands the scenario's key presses to the registered listeners.
 */
@Singleton
public class KeyManager
{
	private final List<KeyListener> listeners = new CopyOnWriteArrayList<>();

	public void registerKeyListener(KeyListener listener)
	{
		listeners.add(listener);
	}

	public void unregisterKeyListener(KeyListener listener)
	{
		listeners.remove(listener);
	}

	/**
	 * Presses and releases a key given as a key stroke, e.g. "F1" or "ctrl F1"; each event goes no further than
	 * the listener that consumes it.
	 */
	public void press(String key)
	{
		KeyStroke stroke = KeyStroke.getKeyStroke(key);
		Canvas source = new Canvas();
		long when = System.currentTimeMillis();
		KeyEvent pressed = new KeyEvent(source, KeyEvent.KEY_PRESSED, when, stroke.getModifiers(), stroke.getKeyCode(), KeyEvent.CHAR_UNDEFINED);
		KeyEvent released = new KeyEvent(source, KeyEvent.KEY_RELEASED, when, stroke.getModifiers(), stroke.getKeyCode(), KeyEvent.CHAR_UNDEFINED);
		dispatch(pressed, KeyListener::keyPressed);
		dispatch(released, KeyListener::keyReleased);
	}

	private void dispatch(KeyEvent event, BiConsumer<KeyListener, KeyEvent> handler)
	{
		for (KeyListener listener : listeners)
		{
			handler.accept(listener, event);
			if (event.isConsumed())
			{
				return;
			}
		}
	}
}
