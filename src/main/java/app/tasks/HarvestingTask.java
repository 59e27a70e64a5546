package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.MenuAction;
import net.runelite.api.events.MenuEntryAdded;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;

@TaskDescriptor(
        name = "Harvesting/Replanting",
        register = true
)
public class HarvestingTask extends Task {
    private static String[] stringTable;
    private String clickedTarget;
    private static int[] intTable;
    private final Client client;
    private final ExecutorService executor;

    @Inject
    public HarvestingTask(Client client, ExecutorService executor) {
        this.client = client;
        this.executor = executor;
    }

    public boolean run() {
        return intTable[0] != 0;
    }

    @Subscribe
    public void onMenuEntryAdded(MenuEntryAdded added) {
        if (!isNonZero(stringTable[intTable[0]].equals(added.getOption()) ? 1 : 0)) {
            return;
        }
        if (isZero(added.getTarget().contains(stringTable[intTable[1]]) ? 1 : 0)) {
            return;
        }
        client.createMenuEntry(client.getMenuOptionCount())
                .setOption(stringTable[intTable[2]])
                .setTarget(added.getTarget())
                .setIdentifier(added.getIdentifier())
                .setParam1(added.getActionParam1())
                .setParam0(added.getActionParam0())
                .setType(MenuAction.RUNELITE_HIGH_PRIORITY)
                .onClick(entry -> this.clickedTarget = Text.removeTags(added.getTarget()));
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initIntTable() {
        intTable = new int[5];
        intTable[0] = ((0x33 ^ 0x6c) & ~(0xc5 ^ 0x9a) & ~((0x57 ^ 0x65) & ~(0x17 ^ 0x25)) ^ (0x43 ^ 0x4d))
                & (0xf ^ 0x4c ^ (0xc9 ^ 0x84) ^ -" ".length());
        intTable[1] = " ".length();
        intTable[2] = "  ".length();
        intTable[3] = "   ".length();
        intTable[4] = 0xc6 ^ 0xa9 ^ (0x1a ^ 0x7d);
    }

    // Decodes the encrypted string constants used by this task.
    private static void initStringTable() {
        stringTable = new String[intTable[3]];
        stringTable[intTable[0]] = decryptBlowfish("", "");
        stringTable[intTable[1]] = decryptBlowfish("", "insaf");
        stringTable[intTable[2]] = decryptDes("", "");
    }

    private static String decryptDes(String cipherText, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intTable[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(String cipherText, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intTable[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    static {
        HarvestingTask.initIntTable();
        HarvestingTask.initStringTable();
    }
}
