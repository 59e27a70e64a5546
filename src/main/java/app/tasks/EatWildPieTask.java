package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Eating Wild Pie", priority = 10)
public class EatWildPieTask extends Task
{
    private final GhostTracker tracker;
    private static String[] strings;
    private static int[] numbers;

    /***
     * Constructor for EatWildPieTask
     * 
     * @param tracker The Cerberus tracker
     */
    @Inject
    public EatWildPieTask(GhostTracker tracker) {
        this.tracker = tracker;
    }

    static {
        initNumbers();
        initStrings();
    }

    private static void initNumbers() {
        numbers = new int[4];
        numbers[0] = 0;
        numbers[1] = 91;
        numbers[2] = 1;
        numbers[3] = 2;
    }

    private static void initStrings() {
        strings = new String[numbers[3]];
        strings[numbers[0]] = cipherDecrypt("", "");
        strings[numbers[2]] = cipherDecrypt("", "");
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

    /***
     * Executes the wild pie eating task
     * 
     * @return true if a wild pie was interacted with, false otherwise
     */
    public boolean run() {
        if (!isNotNull(this.tracker.getState()) || isNull(this.tracker.getState().getNpc())) {
            return numbers[0] != 0;
        } else {
            int slayerLevel = Skills.getBoostedLevel(Skill.SLAYER);
            if (atLeast(slayerLevel, numbers[1])) {
                return numbers[0] != 0;
            } else {
                Item wildPie = Inventory.getFirst((item) -> 
                    item.getName().toLowerCase().contains(strings[numbers[2]])
                );
                if (isNull(wildPie)) {
                    return numbers[0] != 0;
                } else {
                    wildPie.interact(strings[numbers[0]]);
                    return numbers[2] != 0;
                }
            }
        }
    }

    private static boolean atLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }
}
