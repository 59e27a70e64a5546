package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.sarachnis.SarachnisConfig;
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

@TaskDescriptor(
        name = "Eating food",
        priority = 5
)
public class EatFoodTask extends Task {
    // Numeric constants: NPC id, lair area bounds, cipher mode and key length
    private static final int[] init = {1, 0, 8713, 1830, 9889, 24, 23, 2, 8};
    private static final String[] decr = new String[2];
    private final SarachnisConfig config;

    private static String decryptDes(String encoded, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyDes = Arrays.copyOf(keyBytes, init[8]);
            SecretKeySpec secretKey = new SecretKeySpec(keyDes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(init[7], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        decr[init[1]] = EatFoodTask.decryptDes("", "");
        decr[init[0]] = EatFoodTask.decryptDes("", "");
    }

    private static boolean isLess(final int a, final int b) {
        return a < b;
    }

    @Inject
    private EatFoodTask(final SarachnisConfig config) {
        this.config = config;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    public boolean run() {
        NPC npc = NPCs.getNearest(new int[]{init[2]});
        if (!new WorldArea(init[3], init[4], init[5], init[6], init[1]).contains(Players.getLocal())) {
            return init[1] != 0;
        }
        if (isNull(npc)) {
            return init[1] != 0;
        }
        if (isLess(Combat.getMissingHealth(), this.config.eatMissingHealth())) {
            return init[1] != 0;
        }
        Item food = Inventory.getFirst(item -> {
            String action = decr[init[0]];
            return item.hasAction(action::equals);
        });
        if (isNull(food)) {
            return init[1] != 0;
        }
        food.interact(decr[init[1]]);
        return init[0] != 0;
    }
}
