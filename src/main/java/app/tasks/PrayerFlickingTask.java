package app.tasks;

import gg.normetro.basics.prayer.prayerflicker.PrayFlickerConfig;
import gg.normetro.basics.prayer.prayerflicker.SquirePrayFlick;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(
        name = "Flicking"
)
public class PrayerFlickingTask extends Task {
    private static int[] intConstants;
    private static String[] stringTable;
    private final SquirePrayFlick flick;
    private final PrayFlickerConfig config;
    private final ExecutorService executor;

    static {
        PrayerFlickingTask.initIntConstants();
        PrayerFlickingTask.initStrings();
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    @Override
    public boolean run() {
        if (isNonPositive(Skills.getBoostedLevel(Skill.PRAYER))) {
            return intConstants[0] != 0;
        } else if (isZero(this.flick.isEnabled() ? 1 : 0)) {
            return intConstants[0] != 0;
        } else {
            List<NPC> interestingNpcs = NPCs.getAll(npc -> {
                return (isSame(npc.getInteracting(), Players.getLocal()) ? (isNonZero(npc.hasAction(new String[]{stringTable[intConstants[1]]}) ? 1 : 0) ? intConstants[1] & 1 : intConstants[0] & 1) : intConstants[0] & 1) != 0;
            });
            Actor interacting = Players.getLocal().getInteracting();
            // In combat-only mode, stop flicking when nothing is fighting the player.
            int shouldFlick = isNonZero(this.config.flickInCombat() ? 1 : 0) ? (isNonZero(interestingNpcs.isEmpty() ? 1 : 0) ? (!isNotNull(interacting) ? intConstants[0] & 1 : (isNonZero(interacting.hasAction(action -> stringTable[intConstants[0]].equals(action)) ? 1 : 0) ? intConstants[1] & 1 : intConstants[0] & 1)) : intConstants[1] & 1) : intConstants[1] & 1;
            Widget quickPrayerOrb = Widgets.get(WidgetInfo.MINIMAP_QUICK_PRAYER_ORB);
            if (isZero(shouldFlick)) {
                if (isNonZero(Prayers.isQuickPrayerEnabled() ? 1 : 0)) {
                    WidgetPackets.widgetFirstOption(quickPrayerOrb);
                }

                return intConstants[0] != 0;
            } else {
                if (isNonZero(Prayers.isQuickPrayerEnabled() ? 1 : 0)) {
                    this.executor.submit(() -> {
                        WidgetPackets.widgetFirstOption(quickPrayerOrb);
                        Time.sleep(30L);
                        WidgetPackets.widgetFirstOption(quickPrayerOrb);
                    });
                } else if (isZero(Prayers.isQuickPrayerEnabled() ? 1 : 0)) {
                    WidgetPackets.widgetFirstOption(quickPrayerOrb);
                    sleep(intConstants[1]);
                }

                return intConstants[1] != 0;
            }
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, intConstants[3]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        stringTable = new String[intConstants[2]];
        stringTable[intConstants[0]] = decryptDes("", "");
        stringTable[intConstants[1]] = decryptCipher("", "");
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    @Inject
    public PrayerFlickingTask(PrayFlickerConfig config, SquirePrayFlick flick, ExecutorService executor) {
        this.config = config;
        this.flick = flick;
        this.executor = executor;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static String decryptCipher(String encoded, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(digest, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = 0;
        intConstants[1] = 1 | 1;
        intConstants[2] = 90 ^ 88;
        intConstants[3] = 8;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }
}
