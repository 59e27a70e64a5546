/*
 * Base for bulk tasks, where a subclass supplies the entry label and a matches rule and forwards
 * MenuEntryAdded events to addMenuEntry. When a matching entry appears, a high-priority entry is
 * appended. Clicking it queues interactMatchingItems on the executor, which reuses the original
 * entry's identifier, type and param1 on each matching inventory item in turn.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;

import java.util.concurrent.ExecutorService;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.events.MenuEntryAdded;
import net.unethicalite.api.items.Inventory;

public abstract class BulkItemActionTask extends Task {
    private static int[] intConstants;

    static {
        initIntConstants();
    }

    private final String menuOption;
    private final ExecutorService executor;
    private final Client client;

    @Inject
    public BulkItemActionTask(Client client, ExecutorService executor, String menuOption) {
        this.client = client;
        this.executor = executor;
        this.menuOption = menuOption;
    }

    /**
     * Called with the menu option and target when an entry is added, and with an item action and
     * item name when filtering the inventory.
     */
    public abstract boolean matches(String option, String target);

    // Repeats the clicked entry's action on matching inventory items, at most intConstants[0] of them.
    public void interactMatchingItems(MenuEntry entry) {
        // Starts at 8 (0xb7 ^ 0xbf), so the loop stops once 8 items have been used.
        int count = intConstants[0];
        for (Item item : Inventory.getAll(item -> item.hasAction(action ->
                action != null && (matches(action, item.getName())? intConstants[1] : intConstants[2]) != 0))) {
            // Each item supplies its own slot, while the other arguments come from the clicked
            // entry.
            item.interact(entry.getIdentifier(), entry.getType().getId(), item.getSlot(), entry.getParam1());
            if (--count <= 0) break;
        }
    }

    // Adds a high-priority menu entry that runs the bulk action in the background.
    public void addMenuEntry(MenuEntryAdded added) {
        if (matches(added.getOption(), added.getTarget()) == false) return;
        // Using index getMenuOptionCount places the new entry after all existing ones.
        client.createMenuEntry(client.getMenuOptionCount())
                .setOption("" + menuOption)
                .setTarget(added.getTarget())
                .setIdentifier(added.getIdentifier())
                .setParam1(added.getActionParam1())
                .setParam0(added.getActionParam0())
                .setType(MenuAction.RUNELITE_HIGH_PRIORITY)
                .onClick(click -> executor.submit(() -> interactMatchingItems(added.getMenuEntry())));
    }

    private static void initIntConstants() {
        intConstants = new int[3];
        intConstants[0] = 0xb7 ^ 0xbf;
        intConstants[1] = " ".length();
        // 0x56 ^ 0x79 is 0x2F, and ANDing that with ~0x2F gives 0.
        intConstants[2] = (0x56 ^ 0x79) & ~(0x2F ^ 0x0);
    }
}
