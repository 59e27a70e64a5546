package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(name = "Handling prayer", priority = 100)
public class PrayerTask extends Task
{
    private static int[] numbers;
    private final GhostTracker tracker;

    static {
        initNumbers();
    }

    private static boolean atLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /***
     * Constructor for PrayerTask
     * 
     * @param tracker The Cerberus tracker
     */
    @Inject
    private PrayerTask(GhostTracker tracker) {
        this.tracker = tracker;
    }

    /***
     * Disables all active prayers
     * 
     * @return always false
     */
    private boolean disableAllPrayers() {
        Prayer[] prayers = Prayer.values();
        int length = prayers.length;
        int index = numbers[0];

        while (lessThan(index, length)) {
            Prayer p = prayers[index];
            if (isTrue(Prayers.isEnabled(p) ? 1 : 0)) {
                Prayers.toggle(p);
            }

            index++;
        }

        return numbers[0] != 0;
    }

    /***
     * Determines if Piety can be activated based on the Prayer and Defence levels and a varbit requirement
     * 
     * @return true if Piety can be activated, false otherwise
     */
    public boolean canActivatePiety() {
        return (atLeast(Skills.getLevel(Skill.PRAYER), numbers[2]) && atLeast(Skills.getLevel(Skill.DEFENCE), numbers[2]) && atLeast(Vars.getBit(numbers[3]), numbers[4]) ? numbers[1] : numbers[0]) != 0;
    }

    private static boolean lessThan(int value, int limit) {
        return value < limit;
    }

    /***
     * Main prayer task execution method
     * 
     * @return true if prayer management is active, false otherwise
     */
    public boolean run() {
        if (isTrue(this.tracker.isActive() ? 1 : 0) && isNotNull(this.tracker.getState()) && !isNull(this.tracker.getState().getNpc())) {
            Prayer activePrayer;
            List<SpawnEntry> spawns = this.tracker.getPredictedAttacks();
            if (isNotNull(spawns) && !isTrue(spawns.isEmpty() ? 1 : 0)) {
                activePrayer = spawns.get(numbers[0]).getEvent().getPrayer();
            } else {
                activePrayer = this.tracker.getCurrentPrayer();
            }

            if (isNull(activePrayer)) {
                return this.disableAllPrayers();
            } else {
                if (isTrue(Prayers.isEnabled(activePrayer) ? 1 : 0)) {
                    WidgetPackets.widgetFirstOption(Widgets.get(activePrayer.getWidgetInfo()));
                } else if (isPositive(Prayers.getPoints())) {
                    sleep(numbers[1]);
                }

                if (isTrue(this.canActivatePiety() ? 1 : 0) && isTrue(Prayers.isEnabled(Prayer.PIETY) ? 1 : 0)) {
                    WidgetPackets.widgetFirstOption(Widgets.get(Prayer.PIETY.getWidgetInfo()));
                } else if (isPositive(Prayers.getPoints())) {
                    sleep(numbers[1]);
                }

                if (isTrue(this.canActivatePiety() ? 1 : 0)) {
                    WidgetPackets.widgetFirstOption(Widgets.get(Prayer.PIETY.getWidgetInfo()));
                }

                WidgetPackets.widgetFirstOption(Widgets.get(activePrayer.getWidgetInfo()));
                return numbers[1] != 0;
            }
        }
        return this.disableAllPrayers();
    }

    private static void initNumbers() {
        numbers = new int[5];
        numbers[0] = 0;
        numbers[1] = 1;
        numbers[2] = 70;
        numbers[3] = 3909;
        numbers[4] = 8;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }
}
