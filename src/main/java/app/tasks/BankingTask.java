/*
 * Fetches items from the bank for the quest helper. When banking is enabled in the config and the
 * helper is on, it withdraws one of the ids from the helper's completed-id list, opening the bank
 * or walking toward the nearest common bank first if needed. Each run call does at most one of
 * these steps and returns true when it acted, so the work takes several successive calls.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.questing.SquireQuestHelper;
import gg.normetro.basics.questing.SquireQuestHelperConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.util.List;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDescriptor(name = "Banking for items", priority = 100, blocking = true)
public class BankingTask extends Task {

    private final SquireQuestHelper questHelper;

    private final SquireQuestHelperConfig config;

    /**
     * Index 0 evaluates to zero, so "constants[0] != 0" is false. Index 1 is 1 and serves as both
     * the true result and the withdraw amount.
     */
    private static int[] constants;

    static {
        BankingTask.initConstants();
    }

    @Override
    public boolean run() {
        if (isZero(this.config.useBank() ? 1 : 0) || isZero(this.questHelper.isEnabled() ? 1 : 0)) {
            return constants[0] != 0;
        }
        final List<Integer> completedIds = this.questHelper.getCompletedIds();
        if (isNonZero(completedIds.isEmpty() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isNonZero(Bank.isOpen() ? 1 : 0)) {
            // findAny takes one banked id per call and withdraws a single item of it, so with ids
            // 1 and 2 both banked, the second is withdrawn on a later call. The call returns true
            // even when no id is in the bank.
            completedIds.stream().filter(s -> Bank.contains(s)).findAny().ifPresent(s -> Bank.withdraw(s, constants[1], Bank.WithdrawMode.ITEM));
            return constants[1] != 0;
        }
        if (isNonZero(Bank.open() ? 1 : 0)) {
            return constants[1] != 0;
        }
        // Reached only when the bank could not be opened. It steps toward the centre of the
        // nearest common bank area when Movement.shouldWalk allows, so a later call can try
        // opening again.
        final BankLocation nearestCommon = BankLocation.getNearestCommon();
        if (isNotNull(nearestCommon)) {
            if (isNonZero(Movement.shouldWalk() ? 1 : 0)) {
                Movement.walkTo(nearestCommon.getArea().getCenter());
                "".length();
            }
            return constants[1] != 0;
        }
        return constants[0] != 0;
    }

    @Inject
    public BankingTask(final SquireQuestHelper questHelper, final SquireQuestHelperConfig config) {
        this.questHelper = questHelper;
        this.config = config;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = (0x67 ^ 0x2C) & ~(0xFF ^ 0xB4);
        constants[1] = " ".length();
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }
}
