package app.tasks;

import gg.normetro.basics.sarachnis.SarachnisConfig;
import gg.normetro.basics.sarachnis.SquireSarachnis;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Flicking")
public class SarachnisPrayerFlickTask extends Task {

    private final SarachnisConfig config;
    private final SquireSarachnis sarachnis;

    private static int[] intConstants;

    static {
        initConstants();
    }

    public boolean run() {
        if (isNonPositive(Skills.getBoostedLevel(Skill.PRAYER))) {
            return isNonZero(intConstants[0]);
        }

        List<Prayer> prayers = new ArrayList<>();

        int[] bossIds = new int[intConstants[1]];
        bossIds[intConstants[0]] = intConstants[2];

        NPC boss = NPCs.getNearest(bossIds);

        WorldArea worldArea = new WorldArea(intConstants[3], intConstants[4], intConstants[5], intConstants[6], intConstants[0]);
        if (isZero(((worldArea.contains(Players.getLocal())) ? 1 : 0))) {
            return isNonZero(intConstants[0]);
        }

        if (isNull(boss)) {
            disableAllPrayers();
            return isNonZero(intConstants[0]);
        }

        if (isNonZero(((Players.getLocal().getWorldArea().canMelee(Static.getClient(), boss.getWorldArea())) ? 1 : 0))) {
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        } else {
            prayers.add(Prayer.PROTECT_FROM_MISSILES);
        }

        if (isNonZero(((config.flickPiety()) ? 1 : 0))) {
            prayers.add(Prayer.PIETY);
        } else {
            prayers.add(Prayer.ULTIMATE_STRENGTH);
        }

        // turn off the chosen prayers that are currently active
        for (Prayer prayer : prayers) {
            if (isNonZero(((Prayers.isEnabled(prayer)) ? 1 : 0))) {
                WidgetPackets.widgetFirstOption(Widgets.get(prayer.getWidgetInfo()));
            }
        }

        // then click each chosen prayer again
        for (Prayer prayer : prayers) {
            if (isZero(((Prayers.isEnabled(prayer)) ? 1 : 0))) {
                sleep(intConstants[1]);
            }

            WidgetPackets.widgetFirstOption(Widgets.get(prayer.getWidgetInfo()));
        }
        return isNonZero(intConstants[1]);
    }

    private static boolean isNonPositive(int n) {
        return n <= 0;
    }

    private boolean disableAllPrayers() {
        for (Prayer prayer : Prayer.values()) {
            if (isNonZero(((Prayers.isEnabled(prayer)) ? 1 : 0))) {
                Prayers.toggle(prayer);
            }
        }
        return isNonZero(intConstants[0]);
    }

    @Inject
    public SarachnisPrayerFlickTask(SarachnisConfig config, SquireSarachnis sarachnis) {
        this.config = config;
        this.sarachnis = sarachnis;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static void initConstants() {
        intConstants = new int[7];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 8713;
        intConstants[3] = 1830;
        intConstants[4] = 9889;
        intConstants[5] = 24;
        intConstants[6] = 23;
    }
}
