package app.tasks;

import gg.normetro.basics.loot.LooterConfig;
import gg.normetro.basics.loot.SquireLooter;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
        name = "Using Soul Bearer"
)
public class SoulBearerTask extends Task {

    private final LooterConfig config;
    private final SquireLooter looter;

    @Inject
    public SoulBearerTask(LooterConfig config, SquireLooter looter) {
        this.config = config;
        this.looter = looter;
    }

    private static int[] intConstants;
    private static String[] stringTable;

    private static boolean toBoolean(final int n) {
        return n != " ".length() - " ".length();
    }

    public boolean run() {
        if (isZero(this.config.useSoulBearer() ? 1 : 0)) {
            return SoulBearerTask.intConstants[0] != 0;
        }

        final boolean contains = Inventory.contains(item -> item.getName().contains(SoulBearerTask.stringTable[SoulBearerTask.intConstants[1]]));
        final boolean shouldUse = toBoolean(contains ? 1 : 0) && toBoolean(Inventory.contains(SoulBearerTask.intConstants[2]) ? 1 : 0);

        if (toBoolean(shouldUse ? 1 : 0)) {
            Inventory.getFirst(SoulBearerTask.intConstants[2]).interact(SoulBearerTask.stringTable[SoulBearerTask.intConstants[0]]);
            sleep(SoulBearerTask.intConstants[1]);
        }

        return SoulBearerTask.intConstants[1] != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static void initIntConstants() {
        (intConstants = new int[4])[0] = ((0x25 ^ 3) & ~(0x8f ^ 0xa9));
        intConstants[1] = " ".length();
        intConstants[2] = -(~0x5084 & 0x73c5) & (~0xc & 0x6ffe);
        intConstants[3] = "  ".length();
    }

    private static void initStringTable() {
        (stringTable = new String[SoulBearerTask.intConstants[3]])[SoulBearerTask.intConstants[0]] = decrypt("", "");
        SoulBearerTask.stringTable[SoulBearerTask.intConstants[1]] = decrypt("", "");
    }

    static {
        initIntConstants();
        initStringTable();
    }

    private static String decrypt(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(SoulBearerTask.intConstants[3], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
