package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
        name = "Planting bait",
        priority = 35,
        blocking = true
)
public class PlantingBaitTask extends Task {
    WorldArea area = new WorldArea(2328, 3056, 6, 4, 0);
    private static int[] intConstants;
    private static String[] stringTable;

    static {
        PlantingBaitTask.initIntConstants();
        PlantingBaitTask.initStrings();
    }

    private static String decryptDes(String encoded, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, intConstants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[9], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[4];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for (int i = intConstants[4]; isLess(i, length); ++i) {
            char c = chars[i];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(result);
    }

    private static void initStrings() {
        stringTable = new String[intConstants[9]];
        stringTable[intConstants[4]] = decryptXor("", "");
        stringTable[intConstants[5]] = decryptDes("", "");
    }

    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    @Override
    public boolean run() {
        if (isZero(Inventory.contains(intConstants[6]) ? 1 : 0)) {
            return intConstants[4] != 0;
        } else if (isEqual(Players.getLocal().getAnimation(), intConstants[7])) {
            return intConstants[4] != 0;
        } else if (isNotNull(Players.getLocal().getInteracting())) {
            return intConstants[4] != 0;
        } else if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return intConstants[4] != 0;
        } else if (isGreaterOrEqual(NPCs.getAll(npc -> npc.getName().equalsIgnoreCase(stringTable[intConstants[5]])).size(), intConstants[8])) {
            return intConstants[4] != 0;
        } else {
            WorldPoint playerLocation = Players.getLocal().getWorldLocation();
            if (isZero(playerLocation.isInArea(area) ? 1 : 0)) {
                Movement.walkTo(area.getRandom());
                return intConstants[5] != 0;
            } else if (isNotNull(NPCs.query().locations(new WorldPoint[]{Players.getLocal().getWorldLocation()}).results().nearest())) {
                Movement.walkTo(area.getRandom());
                return intConstants[5] != 0;
            } else {
                Inventory.getFirst(intConstants[6]).interact(stringTable[intConstants[4]]);
                sleep(intConstants[9]);
                return intConstants[5] != 0;
            }
        }
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initIntConstants() {
        intConstants = new int[11];
        intConstants[0] = 2328;
        intConstants[1] = 3056;
        intConstants[2] = 6;
        intConstants[3] = 4;
        intConstants[4] = 0;
        intConstants[5] = 1;
        intConstants[6] = 2875;
        intConstants[7] = 1026;
        intConstants[8] = 5;
        intConstants[9] = 2;
        intConstants[10] = 8;
    }
}
