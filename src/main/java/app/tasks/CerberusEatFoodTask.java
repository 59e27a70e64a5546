package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberusConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Eating food", priority = 5)
public class CerberusEatFoodTask extends Task
{
    private final GhostTracker tracker;
    private final SquireCerberusConfig config;
    private static String[] strings;
    private static int[] numbers;

    /***
     * Constructor for CerberusEatFoodTask
     * 
     * @param tracker The Cerberus tracker
     * @param config The plugin configuration
     */
    @Inject
    private CerberusEatFoodTask(GhostTracker tracker, SquireCerberusConfig config) {
        this.tracker = tracker;
        this.config = config;
    }

    static {
        initNumbers();
        initStrings();
    }

    /***
     * Executes the food eating task
     * 
     * @return true if a food item was interacted with, false otherwise
     */
    public boolean run() {
        if (isFalse(this.config.eatFood() ? 1 : 0)) {
            return numbers[0] != 0;
        } else if (isNotNull(this.tracker.getState()) && !isNull(this.tracker.getState().getNpc())) {
            int healthDeficit = Combat.getMissingHealth();
            if (lessThan(healthDeficit, numbers[1])) {
                return numbers[0] != 0;
            } else {
                // Items whose name does not contain the excluded text and that offer the eat action
                Item food = Inventory.getFirst((item) -> isFalse(item.getName().toLowerCase().contains(strings[numbers[2]]) ? 1 : 0) ? isTrue(item.hasAction((String given) -> strings[numbers[3]].equals(given)) ? 1 : 0) : numbers[0] != 0);
                if (isNull(food)) {
                    return numbers[0] != 0;
                } else {
                    food.interact(strings[numbers[0]]);
                    return numbers[2] != 0;
                }
            }
        } else {
            return numbers[0] != 0;
        }
    }

    private static void initNumbers() {
        numbers = new int[6];
        numbers[0] = 0;
        numbers[1] = 30;
        numbers[2] = 1;
        numbers[3] = 2;
        numbers[4] = 3;
        numbers[5] = 8;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isFalse(int value) {
        return value == 0;
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    private static boolean lessThan(int value, int limit) {
        return value < limit;
    }

    private static String xorDecode(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = numbers[0];
        char[] dataChars = data.toCharArray();
        int length = dataChars.length;
        int index = numbers[0];

        while (lessThan(index, length)) {
            char current = dataChars[index];
            builder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            index++;
        }

        return String.valueOf(builder);
    }

    private static String cipherDecrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // numbers[3] is 2, the decrypt mode
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String desDecrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        strings = new String[numbers[4]];
        strings[numbers[0]] = xorDecode("", "");
        strings[numbers[2]] = cipherDecrypt("", "");
        strings[numbers[3]] = desDecrypt("", "");
    }
}
