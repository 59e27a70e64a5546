package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDescriptor(
		name = "Drinking prayer potion",
		priority = 5
)
public class DrinkPrayerTask extends Task
{
	private final GhostTracker tracker;

	@Inject
	private DrinkPrayerTask(GhostTracker tracker)
	{
		this.tracker = tracker;
	}

	public boolean run()
	{
		if (isNotNull(tracker.getState()) && isNotNull(tracker.getState().getNpc()))
		{
			if (!isLessThan(Prayers.getPoints(), 65) || (isNonZero(tracker.getTrackedNpcs().stream().anyMatch(Objects::nonNull) ? 1 : 0) && isNonZero(tracker.getPredictedAttacks().stream().anyMatch(f -> f.getEvent().isActive()) ? 1 : 0)))
			{
				return false;
			}

			Item item = Inventory.getFirst(i -> !isZero(i.getName().startsWith(stringConstants[1]) ? 1 : 0) || isNonZero(i.getName().startsWith(stringConstants[2]) ? 1 : 0));

			if (isNull(item))
			{
				return false;
			}

			item.interact(stringConstants[0]);

			return true;
		}
		return false;
	}


	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static boolean isNonZero(int i)
	{
		return i != 0;
	}

	private static int[] intConstants;

	static
	{
		initIntConstants();
		initStringConstants();
	}

	private static boolean isLessThan(int i, int i1)
	{
		return i < i1;
	}

	private static boolean isNotNull(Object o)
	{
		return o != null;
	}

	private static void initIntConstants()
	{
		intConstants = new int[6];
		intConstants[0] = 0;
		intConstants[1] = 65;
		intConstants[2] = 1;
		intConstants[3] = 2;
		intConstants[4] = 3;
		intConstants[5] = 8;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	private static String[] stringConstants;

	// Decodes the string table used by this task at class load
	private static void initStringConstants()
	{
		stringConstants = new String[-~-~(-~(-~-1))];
		stringConstants[0] = decodeXor("", "");
		stringConstants[1] = decryptDes("", "");
		stringConstants[2] = decodeXor("", "");
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[0];
		char encodedChars[] = encoded.toCharArray();
		int length = encodedChars.length;
		for (int index = intConstants[0]; isLessThan(index, length); index++)
		{
			char c = encodedChars[index];
			decoded.append(((char) (c ^ keyChars[keyIndex % keyChars.length])));
			keyIndex++;
		}
		return String.valueOf(decoded);
	}

	private static String decryptDes(String enc, String key)
	{
		String result = null;
		try
		{
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, intConstants[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], secretKeySpec);
			byte[] resp = cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)));
			result = new String(resp, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
