package app.tasks;

import gg.normetro.basics.prayer.prayerflicker.SquirePrayFlick;

import java.awt.event.KeyEvent;

import net.runelite.client.input.KeyListener;

public class PrayerFlickKeyListener implements KeyListener {
    private static int[] intConstants;
    final SquirePrayFlick flick;

    static {
        PrayerFlickKeyListener.initIntConstants();
    }

    public PrayerFlickKeyListener(SquirePrayFlick flick) {
        this.flick = flick;
    }

    @Override
    public void keyTyped(KeyEvent event) {
        if (isNonZero(this.flick.prayFlickerConfig.flickHotkey().matches(event) ? 1 : 0)) {
            event.consume();
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    @Override
    public void keyReleased(KeyEvent event) {
        if (isNonZero(this.flick.prayFlickerConfig.flickHotkey().matches(event) ? 1 : 0)) {
            event.consume();
        }
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (isNonZero(this.flick.prayFlickerConfig.flickHotkey().matches(event) ? 1 : 0)) {
            // Toggle flicking on the hotkey.
            this.flick.enabled = (isZero(this.flick.enabled ? 1 : 0) ? intConstants[0] & 1 : intConstants[1] & 1) != 0;
            event.consume();
        }
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        intConstants[0] = 1 & -1;
        intConstants[1] = 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }
}
