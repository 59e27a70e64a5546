package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.basics.combat.Lure.LureConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@Singleton
@TaskDescriptor(name = "Attacking lurable", blocking = true, priority = 2)
public class LurableAttackTask extends Task {
    private final LureTracker lureTracker;
    private final LureConfig lureConfig;
    private static String[] stringTable;
    static {
        initStrings();
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    @Inject
    public LurableAttackTask(LureTracker lureTracker, LureConfig lureConfig) {
        this.lureTracker = lureTracker;
        this.lureConfig = lureConfig;
    }

    private static boolean isLess(final int value, final int limit) {
        return value < limit;
    }

    private static void initStrings() {
        stringTable = new String[2];
        stringTable[0] = decodeXor("", "");
        stringTable[1] = decryptDes("", "");
    }

    @Override
    public boolean run() {
        if (isZero(lureTracker.getLureActive() ? 1 : 0)) {
            return false;
        }

        final Player localPlayer = Players.getLocal();
        if (isNull(localPlayer)) {
            return false;
        }

        final NPC targetLure = lureTracker.findTargetNpc(true, localPlayer.getInteracting() instanceof NPC ? (NPC) localPlayer.getInteracting() : null);
        if (isNull(targetLure)) {
            return false;
        }

        if (isZero(Equipment.contains(lureConfig.tagging()) ? 1 : 0)) {
            if (Inventory.contains(lureConfig.tagging()))
                Inventory.getFirst(lureConfig.tagging()).interact(stringTable[0]);
            return false;
        }

        targetLure.interact(stringTable[1]);
        return true;
    }

    // Decodes a Base64 DES-encrypted string, keyed by the first 8 bytes of the key's digest
    private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string and XORs it with the repeating key
    private static String decodeXor(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        final char[] encodedChars = encoded.toCharArray();
        final int length = encodedChars.length;
        int i = 0;
        while (isLess(i, length)) {
            final char c = encodedChars[i];
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(sb);
    }
}
