package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.runelite.api.MenuAction;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Production;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Making molten glass")
public class MakeMoltenGlassTask extends Task {
    private int lastActionTick;

    @Override
    public boolean run() {
        int tick = Static.getClient().getTickCount();
        if (!isZero(Players.getLocal().isAnimating() ? 1 : 0) || Players.getLocal().isMoving()) {
            lastActionTick = tick;
        }

        // Wait a few ticks after the last activity
        if (tick - lastActionTick < 4)
            return false;

        // Production interface open: repeat the previous choice
        if (Production.isOpen()) {
            Production.choosePreviousOption();
            lastActionTick = tick;
            return true;
        }

        // Make molten glass
        TileObject tileObject = TileObjects.getNearest(29662);
        if (isNull(tileObject))
            return false;

        // Use the object's second option
        tileObject.interact(29662, MenuAction.GAME_OBJECT_SECOND_OPTION.getId(), tileObject.menuPoint().getX(), tileObject.menuPoint().getY());
        return true;
    }

    private static <T> boolean isNull(T o) { return o == null; }

    private static boolean isZero(int i) { return i == 0; }

}
