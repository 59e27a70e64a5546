package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.magic.grab.SquireTelegrabConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.runelite.api.MenuAction;
import net.runelite.api.Point;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Grabbing")
public class TelegrabTask extends Task {
    private final SquireTelegrabConfig telegrabConfig;

    @Inject
    public TelegrabTask(SquireTelegrabConfig telegrabConfig) {
        this.telegrabConfig = telegrabConfig;
    }

    private static int[] intConstants;

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    public boolean run() {
        final TileItem nearest = TileItems.getNearest(this.telegrabConfig.target());

        if (isZero(Inventory.isFull() ? 1 : 0) && !isNull(nearest)) {
            if (isNotNull(Static.getClient().getSelectedSpellName())) {
                final Point sceneLocation = nearest.getTile().getSceneLocation();
                nearest.interact(nearest.getId(), MenuAction.WIDGET_TARGET_ON_GROUND_ITEM.getId(), sceneLocation.getX(), sceneLocation.getY());
                "".length();

                if ("   ".length() <= " ".length()) {
                    return ((0xA3 ^ 0xAB) & ~(0x54 ^ 0x5C)) != 0;
                }
            }
            else {
                Magic.cast(SpellBook.Standard.TELEKINETIC_GRAB);
            }

            return TelegrabTask.intConstants[0] != 0;
        }

        return TelegrabTask.intConstants[1] != 0;
    }

    private static void initIntConstants() {
        (intConstants = new int[2])[0] = " ".length();
        intConstants[1] = ((0xC0 ^ 0x97) & ~(0x4E ^ 0x1) & (35 + 170 - -105 + 30 ^ 82 + 105 - 172 + 127 ^ -" ".length()));
    }

    static {
        initIntConstants();
    }
}
