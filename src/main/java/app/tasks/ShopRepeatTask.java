package app.tasks;

import gg.normetro.basics.repeat.RepeatPlugin;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.MenuAction;
import net.runelite.api.Point;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.MenuEntryAdded;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.events.MenuAutomated;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.packets.NPCPackets;
import net.unethicalite.client.Static;
import net.unethicalite.client.managers.InputManager;

@TaskDescriptor(
        name = "Tracking shop repeats",
        register = true
)
public class ShopRepeatTask extends Task {
    private static String[] stringTable;
    private boolean shopWasOpen;
    private final AtomicReference<MenuAutomated> pendingAction;
    private final RepeatPlugin repeatPlugin;
    private final Client client;
    private String targetFilter;
    private final AtomicBoolean running;
    private final List<MenuAutomated> queuedActions;
    private static int[] intTable;
    private final InputManager inputManager;

    @Inject
    public ShopRepeatTask(Client client, RepeatPlugin repeatPlugin, InputManager inputManager) {
        this.pendingAction = new AtomicReference<MenuAutomated>(null);
        this.running = new AtomicBoolean(intTable[0] != 0);
        this.queuedActions = new ArrayList<MenuAutomated>();
        this.targetFilter = stringTable[intTable[0]];
        this.client = client;
        this.repeatPlugin = repeatPlugin;
        this.inputManager = inputManager;
    }

    @Subscribe
    public void onGameTick(GameTick e) {
        // Start a fresh recording each time the shop is opened manually.
        if (!isNonZero(Shop.isOpen() ? 1 : 0) || !isZero(this.running.get() ? 1 : 0)) {
            this.shopWasOpen = intTable[0] != 0;
            return;
        }
        if (isZero(this.shopWasOpen ? 1 : 0)) {
            this.queuedActions.clear();
            this.shopWasOpen = intTable[1] != 0;
        }
    }

    @Subscribe
    public void onMenuOptionClicked(MenuOptionClicked option) {
        if (isZero(this.shopWasOpen ? 1 : 0)) {
            if (!isNonZero(option.getMenuOption().contains(stringTable[intTable[1]]) ? 1 : 0)) return;
            this.targetFilter = Text.removeTags(option.getMenuTarget());
            return;
        }
        String menuOption = option.getMenuOption();
        if (!isNotNull(menuOption)) {
            return;
        }
        if (isZero(menuOption.contains(stringTable[intTable[2]]) ? 1 : 0)) {
            return;
        }
        MenuAutomated menuAutomated = MenuAutomated.builder()
                .option(menuOption)
                .param0(option.getParam0())
                .param1(option.getParam1())
                .identifier(option.getId())
                .opcode(option.getMenuAction())
                .target(option.getMenuTarget())
                .build();
        this.queuedActions.add(menuAutomated);
    }

    private static String decryptDefault(String cipherText, String password) {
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

    private static String decryptDes(String cipherText, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intTable[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Subscribe
    public void onMenuEntryAdded(MenuEntryAdded e) {
        if (!isZero(this.queuedActions.isEmpty() ? 1 : 0)) return;
        if (isNonZero(this.shopWasOpen ? 1 : 0)) return;
        if (!isNonZero(e.getTarget().contains(this.targetFilter) ? 1 : 0)) return;
        if (isNotEqual(e.getType(), MenuAction.NPC_FIRST_OPTION.getId())) return;
        this.client.createMenuEntry(this.client.getMenuOptionCount())
                .setOption(stringTable[intTable[3]])
                .setTarget(e.getTarget())
                .setIdentifier(e.getIdentifier())
                .setParam1(e.getActionParam1())
                .setParam0(e.getActionParam0())
                .setType(MenuAction.RUNELITE_HIGH_PRIORITY)
                .onClick(entry -> {
                    Point point = Static.getClient().getMouseCanvasPosition();
                    MenuAutomated menuAutomated = MenuAutomated.builder()
                            .target(e.getTarget())
                            .identifier(e.getIdentifier())
                            .opcode(MenuAction.NPC_THIRD_OPTION)
                            .option(e.getOption())
                            .param0(e.getActionParam0())
                            .param1(e.getActionParam1())
                            .clickX(point.getX())
                            .clickY(point.getY())
                            .build();
                    this.pendingAction.set(menuAutomated);
                    this.running.set(intTable[1] != 0);
                    this.repeatPlugin.clickAt(point);
                });
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    public boolean run() {
        if (isZero(this.running.get() ? 1 : 0)) {
            return intTable[0] != 0;
        }
        MenuAutomated menuAutomated = this.pendingAction.get();
        if (isNull(menuAutomated)) {
            this.running.set(intTable[0] != 0);
            return intTable[0] != 0;
        }
        // Reopen the shop through the NPC's third action until it is open.
        if (isZero(Shop.isOpen() ? 1 : 0)) {
            NPCPackets.createNpcThirdActionPacket(menuAutomated.getIdentifier(), intTable[0] != 0).send();
            return intTable[1] != 0;
        }
        if (isNonZero(this.queuedActions.isEmpty() ? 1 : 0)) {
            this.running.set(intTable[0] != 0);
            this.pendingAction.set(null);
            return intTable[0] != 0;
        }
        for (MenuAutomated a : this.queuedActions) {
            this.client.interact(a);
        }
        Keyboard.type((char) intTable[4]);
        this.running.set(intTable[0] != 0);
        return intTable[1] != 0;
    }

    private static String xorDecrypt(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = intTable[0];
        char[] dataArray = data.toCharArray();
        int length = dataArray.length;
        int i = intTable[0];
        while (ShopRepeatTask.isLessThan(i, length)) {
            char c = dataArray[i];
            decoded.append((char) (c ^ keyArray[keyIndex % keyArray.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(decoded);
    }

    // Decodes the encrypted string constants used by this task.
    private static void initStringTable() {
        stringTable = new String[intTable[5]];
        stringTable[intTable[0]] = ShopRepeatTask.xorDecrypt("", "");
        stringTable[intTable[1]] = ShopRepeatTask.decryptDefault("", "");
        stringTable[intTable[2]] = ShopRepeatTask.decryptDes("", "");
        stringTable[intTable[3]] = ShopRepeatTask.decryptDefault("", "");
    }

    private static void initIntTable() {
        intTable = new int[7];
        intTable[0] = (0x71 ^ 0x4e) & ~(0x15 ^ 0x2a);
        intTable[1] = " ".length();
        intTable[2] = "  ".length();
        intTable[3] = "   ".length();
        intTable[4] = 0x94 ^ 0x8f;
        intTable[5] = 0xbd ^ 0xb9;
        intTable[6] = 0x37 ^ 0x3f;
    }

    static {
        ShopRepeatTask.initIntTable();
        ShopRepeatTask.initStringTable();
    }
}
