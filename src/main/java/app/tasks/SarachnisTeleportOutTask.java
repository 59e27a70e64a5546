package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Prayers;

@TaskDescriptor(name = "Teleporting out", priority = 20, blocking = true)
public class SarachnisTeleportOutTask extends Task {

    private static int[] intConstants;
    private static String[] stringConstants;

    private final GhostTracker tracker;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[12];
        intConstants[0] = 1;
        intConstants[1] = 0;
        intConstants[2] = 8713;
        intConstants[3] = 1830;
        intConstants[4] = 9889;
        intConstants[5] = 24;
        intConstants[6] = 23;
        intConstants[7] = 30;
        intConstants[8] = 2;
        intConstants[9] = 3;
        intConstants[10] = 4;
        intConstants[11] = 8;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[10]];
        stringConstants[intConstants[1]] = decryptDes("", "");
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[8]] = decryptBlowfish("", "");
        stringConstants[intConstants[9]] = decryptDes("", "");
    }

    private static String decryptDes(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), intConstants[11]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(intConstants[8], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private boolean castTeleportSpell() {
        Spell teleport = Arrays.stream(SpellBook.Standard.values())
                .filter(spell -> {
                    if (isNonZero(
                            ((spell.canCast()
                                    && spell.toString().toLowerCase().contains(stringConstants[intConstants[1]])
                            ) ? intConstants[0] : intConstants[1]
                            )
                    )) {
                        return isNonZero(intConstants[0]);
                    } else {
                        return isNonZero(intConstants[1]);
                    }
                })
                .findFirst().orElse(null);
        if (isNull(teleport)) {
            return isNonZero(intConstants[1]);
        }
        Magic.cast(teleport);
        return isNonZero(intConstants[0]);
    }

    public boolean run() {
        int[] bossIds = new int[intConstants[0]];
        bossIds[intConstants[1]] = intConstants[2];
        NPC boss = NPCs.getNearest(bossIds);

        WorldArea chamber = new WorldArea(intConstants[3], intConstants[4], intConstants[5], intConstants[6], intConstants[1]);
        if (isZero(((chamber.contains(Players.getLocal())) ? intConstants[0] : intConstants[1]))) {
            return isNonZero(intConstants[1]);
        }

        if (isNull(boss)) {
            return isNonZero(intConstants[1]);
        }
        if (
                isLessOrEqual(Combat.getCurrentHealth(), intConstants[7])
                        && isZero(((Inventory.contains(item -> {
                    final String action = stringConstants[intConstants[9]];
                    return item.hasAction(s -> s.equals(action));
                })) ? intConstants[0] : intConstants[1]))
        ) {
            return castTeleportSpell();
        }
        if (
                isZero(Prayers.getPoints())
                        && isZero(((Inventory.contains(item -> {
                    if (
                            isZero(item.getName().startsWith(stringConstants[intConstants[0]]) ? intConstants[0] : intConstants[1])
                                    && !isNonZero(item.getName().startsWith(stringConstants[intConstants[8]]) ? intConstants[0] : intConstants[1])
                    ) {
                        return isNonZero(intConstants[1]);
                    } else {
                        return isNonZero(intConstants[0]);
                    }
                })) ? intConstants[0] : intConstants[1]))
        ) {
            return castTeleportSpell();
        }
        return isNonZero(intConstants[1]);
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    @Inject
    private SarachnisTeleportOutTask(GhostTracker tracker) {
        this.tracker = tracker;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static String decryptBlowfish(final String s, final String s2) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(intConstants[8], key);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
