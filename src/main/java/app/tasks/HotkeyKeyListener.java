package app.tasks;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class HotkeyKeyListener extends KeyAdapter
{
	final HotkeyEditor panel;

	HotkeyKeyListener(HotkeyEditor hotkeyEditor)
	{
		panel = hotkeyEditor;
	}

	@Override
	public void keyPressed(KeyEvent keyEvent)
	{
		if (panel.listening) {
			panel.setup.setHotkey(keyEvent.getKeyCode());
			panel.button.setText(KeyEvent.getKeyText(panel.setup.getHotkey()));
			panel.listening = false;
		}
	}
}
