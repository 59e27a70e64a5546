package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.dagannothkings.DagannothKingConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Eating food", priority = 5)
public class EatFood extends Task {

    private final DagannothKingConfig config;
    private static int[] intTable;
    private static String[] stringTable;

    static {
        initIntTable();
        initStringTable();
    }

    @Inject
    private EatFood(final DagannothKingConfig config) {
        this.config = config;
    }

    private static String decryptDes(final String info, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), EatFood.intTable[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(EatFood.intTable[7], secretKey);
            return new String(instance.doFinal(Base64.getDecoder().decode(info.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        final NPC nearest = NPCs.getNearest(new int[]{EatFood.intTable[2]});
        if (isZero(new WorldArea(EatFood.intTable[3], EatFood.intTable[4], EatFood.intTable[5], EatFood.intTable[6], EatFood.intTable[1]).contains(Players.getLocal()) ? 1 : 0)) {
            return EatFood.intTable[1] != 0;
        }
        if (isNull(nearest)) {
            return EatFood.intTable[1] != 0;
        }
        if (isLessThan(Combat.getMissingHealth(), this.config.eatMissingHealth())) {
            return EatFood.intTable[1] != 0;
        }
        final Item food = Inventory.getFirst(item -> {
            final String action = EatFood.stringTable[EatFood.intTable[0]];
            return item.hasAction(s -> action.equals(s));
        });
        if (isNull(food)) {
            return EatFood.intTable[1] != 0;
        }
        food.interact(EatFood.stringTable[EatFood.intTable[1]]);
        return EatFood.intTable[0] != 0;
    }

    private static void initStringTable() {
        EatFood.stringTable = new String[EatFood.intTable[7]];
        EatFood.stringTable[EatFood.intTable[1]] = decryptDes("", "");
        EatFood.stringTable[EatFood.intTable[0]] = decryptDes("", "");
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static void initIntTable() {
        (EatFood.intTable = new int[9])[0] = " ".length();
        EatFood.intTable[1] = (208 + 10 - 36 + 56 ^ 119 + 7 - 17 + 73)
                & (108 + 19 - -32 + 78 ^ 60 + 119 - 47 + 49 ^ -" ".length());
        EatFood.intTable[2] = ~0x1590 & 0x3799;
        EatFood.intTable[3] = ~0x2880 & 0x2fa6;
        EatFood.intTable[4] = ~0x491e & 0x6fbf;
        EatFood.intTable[5] = 0xf ^ 0x17;
        EatFood.intTable[6] = 0x67 ^ 0x70;
        EatFood.intTable[7] = "  ".length();
        EatFood.intTable[8] = 0x3b ^ 0x33;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }
}
