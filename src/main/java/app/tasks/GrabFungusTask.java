/*
 * Picks fungus from a target tile chosen by the plugin, acting at most once every two game ticks.
 * run returns early when no tile is set or the inventory is full. Otherwise it searches the tiles
 * around that tile for object id 3509, interacts with the object using the decrypted action
 * string, and stores the tick so the next call can wait. The static initializer must fill ints
 * before initStrings, because decryptBlowfish reads the cipher mode from ints[3].
 */
package app.tasks;

import gg.normetro.basics.secondaries.SecondariesPlugin;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Grab fungus", blocking = true, priority = 1)
public class GrabFungusTask extends Task {

    private final SecondariesPlugin plugin;
    private static int[] ints;
    /**
     * Game tick of the last interaction; it starts at 0, so the first call is not throttled once
     * the client's tick count passes 1.
     */
    private int lastActionTick;
    private static String[] strings;

    @Inject
    public GrabFungusTask(SecondariesPlugin plugin) {
        this.plugin = plugin;
    }

    private static void initInts() {
        ints = new int[4];
        // Evaluates to 0, used as the false value and a string index; ints[1] is 1 and ints[3] is
        // 2.
        ints[0] = 0 & (0xB ^ 0xD);
        ints[1] = " ".length();
        // object id searched for around the target tile
        ints[2] = 3509;
        ints[3] = "  ".length();
    }

    private static boolean isNull(final Object dest) {
        return dest == null;
    }

    private static boolean isNonZero(final int generateString) {
        return generateString != 0;
    }

    private static String decryptBlowfish(final String decrypt, final String password) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            // ints[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(decrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        var loc = plugin.getTargetTile();
        if (isNull(loc)) {
            return (ints[0] > 0);
        }

        if (isNonZero(Inventory.isFull() ? ints[1] : ints[0])) {
            return (ints[0] > 0);
        }

        var client = Static.getClient();
        var tick = client.getTickCount();
        // If the last action was one tick ago or less, for example tick 101 after 100, the call
        // returns true without acting; at tick 102 it goes on.
        if (isLessOrEqual(tick - lastActionTick, ints[1])) {
            return (ints[1] > 0);
        }

        // The radius is ints[1], so the search covers the tiles within one tile of the target.
        var fungus = TileObjects.getFirstSurrounding(loc, ints[1], ints[2]);
        if (isNull(fungus)) {
            return (ints[0] > 0);
        }
        fungus.interact(strings[ints[0]]);

        lastActionTick = tick;
        return (ints[1] > 0);
    }

    private static boolean isLessOrEqual(final int n, final int n2) {
        return n <= n2;
    }

    private static void initStrings() {
        strings = new String[ints[1]];
        strings[ints[0]] = decryptBlowfish("", "fdane");
    }

    static {
        initInts();
        initStrings();
    }
}
