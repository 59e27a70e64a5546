package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.repeat.SquireQuickMenuConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.events.MenuEntryAdded;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Tab;
import net.unethicalite.api.widgets.Tabs;

@TaskDescriptor(
        name = "Quick Alching",
        register = true
)
public class QuickAlchTask extends Task {
    private final ExecutorService executor;
    private final Client client;
    private static String[] stringTable;
    private boolean castPending;
    private static int[] intTable;
    private final SquireQuickMenuConfig config;

    @Inject
    public QuickAlchTask(Client client, SquireQuickMenuConfig config, ExecutorService executor) {
        this.client = client;
        this.config = config;
        this.executor = executor;
    }

    public boolean run() {
        // After a cast, switch back from the magic tab to the inventory.
        if (isNonZero(this.castPending ? 1 : 0)) {
            if (isNonZero(Tabs.isOpen(Tab.MAGIC) ? 1 : 0)) {
                Tabs.open(Tab.INVENTORY);
                this.castPending = intTable[0] != 0;
            }
        }
        return intTable[0] != 0;
    }

    @Subscribe
    public void onMenuEntryAdded(MenuEntryAdded e) {
        MenuEntry menuEntry = e.getMenuEntry();
        if (isNonZero(this.isQuickAlchItem(menuEntry.getItemId()) ? 1 : 0)) {
            if (isNonZero(menuEntry.getOption().contains(stringTable[intTable[1]]) ? 1 : 0)) return;
            this.client.createMenuEntry(this.client.getMenuOptionCount())
                    .setOption(stringTable[intTable[2]])
                    .setTarget(menuEntry.getTarget())
                    .setIdentifier(menuEntry.getIdentifier())
                    .setParam1(menuEntry.getParam1())
                    .setParam0(menuEntry.getParam0())
                    .setDeprioritized(intTable[0] != 0)
                    .setType(MenuAction.RUNELITE_HIGH_PRIORITY)
                    .onClick(entry -> this.executor.submit(() -> {
                        int[] ids = new int[intTable[1]];
                        ids[intTable[0]] = menuEntry.getItemId();
                        Magic.cast(SpellBook.Standard.HIGH_LEVEL_ALCHEMY, Inventory.getFirst(ids));
                        this.castPending = intTable[1] != 0;
                    }));
        }
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initIntTable() {
        intTable = new int[4];
        intTable[0] = (0x6c ^ 0x29) & ~(0x79 ^ 0x3c);
        intTable[1] = " ".length();
        intTable[2] = "  ".length();
        intTable[3] = "   ".length();
    }

    // Decodes the encrypted string constants used by this task.
    private static void initStringTable() {
        stringTable = new String[intTable[3]];
        stringTable[intTable[0]] = QuickAlchTask.decryptDes("", "");
        stringTable[intTable[1]] = QuickAlchTask.decryptDes("", "");
        stringTable[intTable[2]] = QuickAlchTask.decryptDes("", "");
    }

    private static String decryptDes(String cipherText, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private boolean isQuickAlchItem(int itemId) {
        String[] itemIds = this.config.quickAlch().split(QuickAlchTask.stringTable[intTable[0]]);
        int length = itemIds.length;
        int i = intTable[0];
        while (QuickAlchTask.isLessThan(i, length)) {
            String id = itemIds[i];
            if (QuickAlchTask.isNonZero(id.trim().equals(String.valueOf(itemId)) ? 1 : 0)) {
                return intTable[1] != 0;
            }
            ++i;
        }
        return intTable[0] != 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    static {
        QuickAlchTask.initIntTable();
        QuickAlchTask.initStringTable();
    }
}
