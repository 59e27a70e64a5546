/*
 * Lets a configured hotkey pause and resume the quest helper by flipping its enabled flag when the
 * key is pressed. Matching press, release and typed events are all consumed so the hotkey is not
 * passed on.
 */
package app.tasks;

import gg.normetro.basics.questing.SquireQuestHelper;

import java.awt.event.KeyEvent;

import net.runelite.client.input.KeyListener;

public class PauseKeyListener implements KeyListener {

    final SquireQuestHelper questHelper;

    /**
     * flags[0] is 1 and flags[1] evaluates to 0. The lowest bit picks true or false, so a disabled
     * helper becomes enabled and an enabled one becomes disabled.
     */
    private static int[] flags;

    static {
        PauseKeyListener.initFlags();
    }

    public PauseKeyListener(SquireQuestHelper questHelper)
    {
        this.questHelper = questHelper;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        if (isNonZero(questHelper.config.pauseRestart().matches(e) ? 1 : 0)) {
            // Toggle the enabled flag when the pause/restart hotkey is pressed
            questHelper.enabled = isZero(questHelper.enabled ? 1 : 0) ? ((flags[0] & 1) != 0) : ((flags[1] & 1) != 0);
            e.consume();
        }
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (isNonZero(questHelper.config.pauseRestart().matches(e) ? 1 : 0)) {
            e.consume();
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
        if (isNonZero(questHelper.config.pauseRestart().matches(e) ? 1 : 0)) {
            e.consume();
        }
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static void initFlags() {
        flags = new int[2];
        flags[0] = " ".length();
        flags[1] = (0x6C ^ 0xA ^ (0xF5 ^ 0xA9)) & (0x0 ^ 0x6 ^ (0x4E ^ 0x72) ^ -" ".length());
    }
}
