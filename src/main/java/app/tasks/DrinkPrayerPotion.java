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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDescriptor(name = "Drinking prayer potion", priority = 5)
public class DrinkPrayerPotion extends Task {

    private static String[] stringTable;
    private static int[] intTable;

    static {
        initIntTable();
        initStringTable();
    }

    private final DagannothKingConfig config;

    @Inject
    public DrinkPrayerPotion(final DagannothKingConfig config) {
        this.config = config;
    }

    private static String decryptAes(final String info, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(intTable[8], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(info.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(final String info, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[9]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(intTable[8], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(info.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the key repeated over its length
    private static String decodeXor(final String info, final String key) {
        final String s = new String(Base64.getDecoder().decode(info.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int n = intTable[1];
        for (final char c : s.toCharArray()) {
            sb.append((char) (c ^ charArray[n++ % charArray.length]));
        }
        return String.valueOf(sb);
    }

    @Override
    public boolean run() {
        final NPC nearest = NPCs.getNearest(new int[]{intTable[2]});
        if (isZero(new WorldArea(intTable[3], intTable[4], intTable[5], intTable[6], intTable[1]).contains(Players.getLocal()) ? 1 : 0)) {
            return intTable[1] != 0;
        }
        if (isNull(nearest)) {
            return intTable[1] != 0;
        }
        if (isGreaterOrEqual(Prayers.getPoints(), this.config.restorePrayerLevel())) {
            return intTable[1] != 0;
        }
        final Item potion = Inventory.getFirst(item -> {
            if (isZero(item.getName().startsWith(DrinkPrayerPotion.stringTable[DrinkPrayerPotion.intTable[0]]) ? 1 : 0)) {
                if (!isNonZero(item.getName().startsWith(DrinkPrayerPotion.stringTable[DrinkPrayerPotion.intTable[8]]) ? 1 : 0)) {
                    return DrinkPrayerPotion.intTable[1] != 0;
                }
            }
            return DrinkPrayerPotion.intTable[0] != 0;
        });
        if (isNull(potion)) {
            return intTable[1] != 0;
        }
        potion.interact(stringTable[intTable[1]]);
        this.sleep(intTable[7]);
        return intTable[0] != 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    private static void initIntTable() {
        (DrinkPrayerPotion.intTable = new int[10])[0] = " ".length();
        DrinkPrayerPotion.intTable[1] = (0x50 ^ 0x5C) & ~(0x22 ^ 0x2E);
        DrinkPrayerPotion.intTable[2] = ~0x5b6 & 0x27bf;
        DrinkPrayerPotion.intTable[3] = ~0x1049 & 0x176f;
        DrinkPrayerPotion.intTable[4] = -(~0xa2 & 0x59bb) & (~0x46 & 0x7fff);
        DrinkPrayerPotion.intTable[5] = 0x1f ^ 7;
        DrinkPrayerPotion.intTable[6] = 0xf ^ 8 ^ (0x7c ^ 0x6c);
        DrinkPrayerPotion.intTable[7] = "   ".length();
        DrinkPrayerPotion.intTable[8] = "  ".length();
        DrinkPrayerPotion.intTable[9] = 0xc ^ 4;
    }

    private static void initStringTable() {
        DrinkPrayerPotion.stringTable = new String[intTable[7]];
        DrinkPrayerPotion.stringTable[intTable[1]] = decryptAes("", "");
        DrinkPrayerPotion.stringTable[intTable[0]] = decodeXor("", "");
        DrinkPrayerPotion.stringTable[intTable[8]] = decryptDes("", "");
    }
}
