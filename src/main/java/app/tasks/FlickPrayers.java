package app.tasks;

import gg.normetro.basics.dagannothkings.DagannothKingConfig;
import gg.normetro.basics.dagannothkings.SquireDagannothKings;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Flicking")
public class FlickPrayers extends Task {

    private static int[] intTable;
    private final FlickSettings settings;
    private final PrayerLookup prayerLookup;
    private final DagannothKingConfig config;
    private final SquireDagannothKings plugin;

    static {
        initIntTable();
    }

    @Inject
    public FlickPrayers(final FlickSettings settings, final PrayerLookup prayerLookup, final DagannothKingConfig config, final SquireDagannothKings plugin) {
        this.settings = settings;
        this.prayerLookup = prayerLookup;
        this.config = config;
        this.plugin = plugin;
    }

    @Override
    public boolean run() {
        Static.getClient().getTickCount();
        final Prayer previous = this.prayerLookup.getPrayer(intTable[0], this.settings.isAttackingMagically());
        final Prayer next = this.prayerLookup.getPrayer(intTable[1], this.settings.isAttackingMagically());
        final ArrayList<Prayer> list = new ArrayList<Prayer>();
        list.add(next);
        // Turn off the previous prayer when it differs from the one to flick
        if (isNotNull(previous) && isNotSame(previous, next) && isNonZero(Prayers.isEnabled(previous) ? 1 : 0)) {
            WidgetPackets.widgetFirstOption(Widgets.get(previous.getWidgetInfo()));
        }
        if (isNonZero(this.flickPrayers(list, intTable[0] != 0) ? 1 : 0)) {
            this.sleep(intTable[1]);
        }
        this.flickPrayers(list, intTable[1] != 0);
        return intTable[1] != 0;
    }

    // Without force, toggles only enabled prayers and reports whether any were disabled;
    // with force, toggles every prayer in the list
    private boolean flickPrayers(final List<Prayer> list, final boolean force) {
        boolean foundDisabled = intTable[0] != 0;
        final Iterator<Prayer> iterator = list.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final Prayer prayer = iterator.next();
            if (isSame(prayer, Prayer.PROTECT_ITEM)) {
                continue;
            }
            if (isZero(Prayers.isEnabled(prayer) ? 1 : 0) && !isNonZero(force ? 1 : 0)) {
                if (isZero(Prayers.isEnabled(prayer) ? 1 : 0)) {
                    foundDisabled = (intTable[1] != 0);
                }
            }
            else {
                final Widget value = Widgets.get(prayer.getWidgetInfo());
                if (isNull(value)) {
                    continue;
                }
                WidgetPackets.widgetFirstOption(value);
            }
        }
        return foundDisabled & intTable[1] != 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static void initIntTable() {
        intTable = new int[2];
        intTable[0] = (72 + 59 - 5 + 70 ^ 29 + 64 - 79 + 151) & (0x79 ^ 0x45 ^ (0x1d ^ 0x40) ^ -" ".length());
        intTable[1] = " ".length();
    }
}
