/*
 * Presses space to advance the game dialog whenever the client reports that it can continue; run
 * returns false when there is nothing to continue and true after the key press.
 */
package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Pressing Continue", priority = 15, blocking = true)
public class ContinueDialogTask extends Task {

    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static void initConstants() {
        constants = new int[2];
        // Both XOR groups reduce to 0x3D, and the right one is XORed with -1 to give ~0x3D, so the
        // AND yields 0 and makes run's first return false.
        constants[0] = (0x39 ^ 0x5E ^ (0x3C ^ 0x66)) & (0x7E ^ 0x2D ^ (0x79 ^ 0x17) ^ -" ".length());
        constants[1] = " ".length();
    }

    @Override
    public boolean run() {
        if (isZero(Dialog.canContinue() ? 1 : 0)) {
            return constants[0] != 0;
        }
        Dialog.continueSpace();
        return constants[1] != 0;
    }
}
