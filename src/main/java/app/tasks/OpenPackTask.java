package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Opening pack", priority = 10, blocking = true)
public class OpenPackTask extends Task {
	private static int[] constants;

	private static String[] strings;

	private static boolean isLess(final int left, final int right) {
		return left < right;
	}

	// Values: 0, 8, 1, 2, 3
	private static void initConstants() {
		(constants = new int[5])[0] = (((15 + 34 + 3 + 105) ^ (93 + 26 - 66 + 88)) & (0x45 ^ 0x48 ^ (0xBB ^ 0xA6) ^ -" ".length()));
		OpenPackTask.constants[1] = (0x64 ^ 0x6C);
		OpenPackTask.constants[2] = " ".length();
		OpenPackTask.constants[3] = "  ".length();
		OpenPackTask.constants[4] = "   ".length();
	}

	@Override
	public boolean run() {
		// Returns false at once when no inventory item name contains the string at index 2.
		if (isZero(Inventory.contains(item -> item.getName().contains(OpenPackTask.strings[OpenPackTask.constants[3]])) ? 1 : 0)) {
			return OpenPackTask.constants[0] != 0;
		}
		// Matching here uses the string at index 1, not the one checked above.
		final List<Item> all = Inventory.getAll(item -> item.getName().contains(OpenPackTask.strings[OpenPackTask.constants[2]]));
		int i = OpenPackTask.constants[0];
		// At most 8 items are interacted with per run, using the action at index 0. For example,
		// 12 matches need two runs.
		while (isLess(i, Math.min(OpenPackTask.constants[1], all.size()))) {
			all.get(i).interact(OpenPackTask.strings[OpenPackTask.constants[0]]);
			++i;
			"".length();
			if (-" ".length() != -" ".length()) {
				return ((86 ^ 16 ^ 91) & (189 ^ 174 ^ (90 ^ 38) ^ -" ".length()) & 1) != 0;
			}
		}
		// Returns true whenever the first check passed, even if nothing matched here.
		return OpenPackTask.constants[2] != 0;
	}

	private static String decryptBlowfish(final String encrypted, final String key) {
		try {
			// Blowfish uses the full 16-byte MD5 digest as its key. Mode constants[3] is 2,
			// Cipher.DECRYPT_MODE.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(OpenPackTask.constants[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	static {
		// Constants come first, because initStrings sizes and indexes its array from them.
		initConstants();
		initStrings();
	}

	private static String decryptDes(final String encrypted, final String key) {
		try {
			// The 16-byte MD5 digest is cut to 8 bytes, the DES key length.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), OpenPackTask.constants[1]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(OpenPackTask.constants[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static void initStrings() {
		(strings = new String[OpenPackTask.constants[4]])[OpenPackTask.constants[0]] = decryptDes("8L8rWV8JUXw=", "epuHu");
		OpenPackTask.strings[OpenPackTask.constants[2]] = decryptBlowfish("rcJbpCfMnJE=", "rznLb");
		OpenPackTask.strings[OpenPackTask.constants[3]] = decryptBlowfish("bihj6WxmMAI=", "kItnj");
	}

	private static boolean isZero(final int value) {
		return value == 0;
	}
}
