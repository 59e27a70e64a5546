package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.sarachnis.SarachnisConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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

@TaskDescriptor(
        name = "Drinking prayer potion",
        priority = 5
)
public class DrinkPrayerPotionTask extends Task {
    // Numeric constants: NPC id, lair area bounds, sleep time and cipher mode
    private static final int[] init = {1, 0, 8713, 1830, 9889, 24, 23, 3, 2};
    private static final String[] decr = new String[3];
    private final SarachnisConfig config;

    public boolean run() {
        NPC npc = NPCs.getNearest(new int[]{init[2]});
        if (!new WorldArea(init[3], init[4], init[5], init[6], init[1]).contains(Players.getLocal())) {
            return init[1] != 0;
        }
        if (isNull(npc)) {
            return init[1] != 0;
        }
        if (isGreaterOrEqual(Prayers.getPoints(), this.config.restorePrayerLevel())) {
            return init[1] != 0;
        }
        Item potion = Inventory.getFirst(item ->
                item.getName().startsWith(decr[init[0]]) || item.getName().startsWith(decr[init[8]]));
        if (isNull(potion)) {
            return init[1] != 0;
        }
        potion.interact(decr[init[1]]);
        sleep(init[7]);
        return init[0] != 0;
    }

    private static String decryptCipher(String encoded, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(init[8], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    public DrinkPrayerPotionTask(final SarachnisConfig config) {
        this.config = config;
    }

    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = init[1];
        for(char c : encoded.toCharArray()) {
            decrypted.append((char)(c ^ keyChars[j % keyChars.length]));
            ++j;
        }
        return String.valueOf(decrypted);
    }

    static {
        decr[init[1]] = DrinkPrayerPotionTask.decryptXor("", "");
        decr[init[0]] = DrinkPrayerPotionTask.decryptXor("", "");
        decr[init[8]] = DrinkPrayerPotionTask.decryptCipher("", "");
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isGreaterOrEqual(final int a, final int b) {
        return a >= b;
    }
}
