package gg.normetro.basics.wilderness.pking;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.ItemComposition;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.kit.KitType;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;
import net.unethicalite.client.managers.interaction.InteractionManager;

@SquireUtil

@PluginDescriptor(
        name = "Squire PK Assistant",
        description = "Anti Pking",
        enabledByDefault = false
)
public class PKAssistant extends SquirePlugin {
    Map<KitType, ItemComposition> kitCompositions = new HashMap<>();

    private int threshold;

    private static int[] constants;

    private boolean paused;
    private int lastActionTick;

    public int getLastActionTick() {
        return lastActionTick;
    }

    static {
        initConstants();
    }

    protected Class<?>[] tasks() {
        return new Class[constants[2]];
    }

    public void setLastActionTick(final int val) {
        this.lastActionTick = val;
    }

    protected void onStart() {
        kitCompositions.clear();
        InteractionManager.setHelper(constants[1] != 0);
    }

    public int getThreshold() {
        return this.threshold;
    }

    protected void onStop() {
        kitCompositions.clear();
        InteractionManager.setHelper(constants[2] != 0);
    }

    public void setThreshold(final int val) {
        this.threshold = val;
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        final int currentTick = Static.getClient().getTickCount();
        int n;
        // Paused while the last recorded action is at most 24 ticks old
        if (isAtMost(currentTick - this.lastActionTick, constants[0])) {
            n = constants[1];
            " ".length();
            if (" ".length() == (0x6D ^ 0x59)) {
                return;
            }
        } else {
            n = constants[2];
        }
        this.paused = ((n & 0x1) != 0x0);
        if (intsEqual(Players.getLocal().getGraphic(), constants[3]) && isGreater(currentTick - this.lastActionTick, constants[0])) {
            this.lastActionTick = currentTick;
        }
        if (!isNonZero(this.paused ? 1 : 0)) {
            Movement.walkTo(new WorldPoint(constants[4], constants[5], constants[2]));
            " ".length();
        }
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean intsEqual(final int n, final int n2) {
        return n == n2;
    }

    private static void initConstants() {
        (PKAssistant.constants = new int[6])[0] = (0xBD ^ 0xA5);
        PKAssistant.constants[1] = " ".length();
        PKAssistant.constants[2] = 0;
        PKAssistant.constants[3] = 179;
        PKAssistant.constants[4] = 3119;
        PKAssistant.constants[5] = 3517;
    }
}
