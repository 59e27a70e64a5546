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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(name = "Flicking")
public class PrayerFlickTask extends Task {
    private final PrayFlickerConfig flickConfig;
    private final SquirePrayFlick flicker;
    private boolean quickPrayerTurnedOff;

    private static String[] stringTable;
    static {
        initStrings();
    }

    @Inject
    public PrayerFlickTask(PrayFlickerConfig flickConfig, SquirePrayFlick flicker) {
        this.flickConfig = flickConfig;
        this.flicker = flicker;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isNotPositive(final int value) {
        return value <= 0;
    }

    private static boolean isSame(final Object first, final Object second) {
        return first == second;
    }

    private static void initStrings() {
        stringTable = new String[2];
        stringTable[0] = decryptWithDigestKey("", "");
        stringTable[1] = decryptDes("", "");
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    // Decodes a Base64 encrypted string, keyed by the key's full digest
    private static String decryptWithDigestKey(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run() {
        if (isNotPositive(Skills.getBoostedLevel(Skill.PRAYER))) {
            return isNonZero(0);
        }

        //When disabled, turn quick prayer off once, unless it is to be kept on
        if(isZero(flicker.isEnabled() ? 1 : 0)) {
            if(isZero(quickPrayerTurnedOff ? 1 : 0)) {
                if(isNonZero(Prayers.isQuickPrayerEnabled() ? 1 : 0) && isZero(flickConfig.keepPrayerOn() ? 1 : 0)) {
                    quickPrayerTurnedOff = isNonZero(1);
                    Prayers.toggleQuickPrayer(isNonZero(0));
                }
            }
            return isNonZero(0);
        }

        quickPrayerTurnedOff = isNonZero(0);

        final List<NPC> bosses = NPCs.getAll(npc -> isSame(npc.getInteracting(), Players.getLocal()) && isNonZero(npc.hasAction(stringTable[1]) ? 1 : 0) ? isNonZero(1) : isNonZero(0));
        final Actor interacting = Players.getLocal().getInteracting();

        final int inCombat = (isNonZero(flickConfig.flickInCombat() ? 1 : 0) && isNonZero(bosses.isEmpty() ? 1 : 0) ? isNotNull(interacting) && isNonZero(interacting.hasAction(action -> stringTable[0].equals(action)) ? 1 : 0) : true) ? 1 : 0;
        final Widget quickPrayerWidget = Widgets.get(WidgetInfo.MINIMAP_QUICK_PRAYER_ORB);

        if (isZero(inCombat)) {
            //if out of combat
            if (isNonZero(Prayers.isQuickPrayerEnabled() ? 1 : 0)) {
                WidgetPackets.widgetFirstOption(quickPrayerWidget);
            }
            return isNonZero(0);
        }

        if (isNonZero(Prayers.isQuickPrayerEnabled() ? 1 : 0)) {
            WidgetPackets.widgetFirstOption(quickPrayerWidget);
            WidgetPackets.widgetFirstOption(quickPrayerWidget);
        }
        else {
            //else if in combat and quick prayer isn't enabled
            if (isZero(Prayers.isQuickPrayerEnabled() ? 1 : 0)) {
                WidgetPackets.widgetFirstOption(quickPrayerWidget);
                sleep(1);
            }
        }

        return isNonZero(1);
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
}
