package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.loot.LooterConfig;
import gg.normetro.basics.loot.SquireLooter;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Walking back to tile before loot", priority = -100)
public class WalkBackToLootTask extends Task {

    private final LooterConfig config;
    private final SquireLooter looter;

    @Inject
    public WalkBackToLootTask(SquireLooter looter, LooterConfig config) {
        this.looter = looter;
        this.config = config;
    }

    private static int[] intConstants;

    private static boolean toBoolean(final int n) {
        return n != " ".length() - " ".length();
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    public boolean run() {
        if (isZero(this.config.safespot() ? 1 : 0)) {
            return WalkBackToLootTask.intConstants[0] != 0;
        }

        final Player localPlayer = Players.getLocal();
        if (toBoolean(localPlayer.isMoving() ? 1 : 0)) {
            return WalkBackToLootTask.intConstants[0] != 0;
        }

        if (toBoolean(localPlayer.getWorldLocation().equals(this.looter.getReturnTile()) ? 1 : 0)) {
            return WalkBackToLootTask.intConstants[0] != 0;
        }

        if (isNotNull(this.looter.getReturnTile())) {
            if (isZero(this.looter.getReturnTile().isInScene(Static.getClient()) ? 1 : 0)) {
                return WalkBackToLootTask.intConstants[0] != 0;
            }

            Movement.walkTo(this.looter.getReturnTile());
            "".length();
            sleep(WalkBackToLootTask.intConstants[1]);
            return ((206 + 2 - 112 + 125 ^ 21 + 75 - 29 + 160) & (0xA1 ^ 0xD1 ^ (0xFE ^ 0xBF) ^ -" ".length())) != 0;
        }

        return WalkBackToLootTask.intConstants[0] != 0;
    }

    private static void initIntConstants() {
        (intConstants = new int[3])[0] = (0x92 ^ 0xc2) & ~(0x77 ^ 0x27);
        intConstants[1] = 0x8a ^ 0x8e;
        intConstants[2] = " ".length();
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    static {
        initIntConstants();
    }
}
