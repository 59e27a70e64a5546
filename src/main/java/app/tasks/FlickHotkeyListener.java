package app.tasks;

import gg.normetro.basics.combat.CombatAssistant.CombatAssistant;

import java.awt.event.KeyEvent;

import net.runelite.client.input.KeyListener;

public class FlickHotkeyListener implements KeyListener {
    final CombatAssistant assistant;
    private static int[] constants;

    static {
        initConstants();
    }

    public FlickHotkeyListener(final CombatAssistant assistant) {
        this.assistant = assistant;
    }

    public void keyTyped(final KeyEvent e) {
        if (isNonZero(this.assistant.config.flickHotkey().matches(e) ? 1 : 0)) {
            e.consume();
        }
    }

    public void keyPressed(final KeyEvent e) {
        if (isNonZero(this.assistant.config.flickHotkey().matches(e) ? 1 : 0)) {
            int n;
            // Toggle the flick state on each hotkey press
            if (isZero(this.assistant.flicker.enabled ? 1 : 0)) {
                n = constants[0];
                "".length();
                if ("".length() != 0) {
                    return;
                }
            } else {
                n = constants[1];
            }
            assistant.flicker.enabled = ((n & 0x1) != 0x0);
            e.consume();
        }
    }

    public void keyReleased(final KeyEvent e) {
        if (isNonZero(this.assistant.config.flickHotkey().matches(e) ? 1 : 0)) {
            e.consume();
        }
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static void initConstants() {
        (FlickHotkeyListener.constants = new int[2])[0] = " ".length();
        FlickHotkeyListener.constants[1] = 0;
    }
}
