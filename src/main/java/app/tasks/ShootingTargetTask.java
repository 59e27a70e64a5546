package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.rangingguild.SquireRangingGuild;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
		name = "Shooting Target"
)
public class ShootingTargetTask extends Task {
	private final SquireRangingGuild rangingGuild;
	private static String[] strings;
    private static int[] constants;
	
	@Override
	public boolean run() {
        if (isNonZero((rangingGuild.getRunning() ? 1 : 0))) return ShootingTargetTask.constants["".length()] != 0;
        // Equip the ammo item if it is only in the inventory
        if (isNonZero((Inventory.contains(new int[] { ShootingTargetTask.constants[2] }) ? 1 : 0)) && isZero((Equipment.contains(new int[] { ShootingTargetTask.constants[2] }) ? 1 : 0))) {
            Inventory.getFirst(new int[] { ShootingTargetTask.constants[2] }).interact(ShootingTargetTask.strings["".length()]);
        }
        final TileObject target = TileObjects.getNearest(new int[] { ShootingTargetTask.constants[3] });
        if (isNotNull(target)) {
            target.interact(ShootingTargetTask.strings[" ".length()]);
        }
        return ShootingTargetTask.constants[" ".length()] != 0;
	}
	
	@Inject
	public ShootingTargetTask(final SquireRangingGuild rangingGuild) {
		this.rangingGuild = rangingGuild;
	}

	private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static void initStrings() {
        ShootingTargetTask.strings = new String[ShootingTargetTask.constants[4]];
        ShootingTargetTask.strings[ShootingTargetTask.constants["".length()]] = xorDecode("", "");
        ShootingTargetTask.strings[ShootingTargetTask.constants[" ".length()]] = decryptDes("", "");
    }

    private static void initConstants() {
        constants = new int[6];
        constants["".length()] = 0;
        constants[" ".length()] = " ".length();
        constants["  ".length()] = 882;
        constants["   ".length()] = 11663;
        constants[4] = "  ".length();
        constants[5] = 8;
    }

    private static boolean lessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    static {
        initConstants();
        initStrings();
    }

    private static String decryptDes(final String original, final String keyString) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), ShootingTargetTask.constants[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ShootingTargetTask.constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(original.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String message, final String key) {
        message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] chars = key.toCharArray();
        int i = ShootingTargetTask.constants["".length()];
        final char[] charArray = message.toCharArray();
        final int length = charArray.length;
        int j = ShootingTargetTask.constants["".length()];
        while (lessThan(j, length)) {
            final char c = charArray[j];
            builder.append((char)(c ^ chars[i % chars.length]));
            "".length();
            ++i;
            ++j;
            "".length();
            if (-(0x7 ^ 0x47) >= 0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }
}
