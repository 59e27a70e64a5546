package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@TaskDescriptor(
		name = "Restoring from pool"
)
public class RestorePoolTask extends Task
{
	public boolean run()
	{
		if (isZero(Static.getClient().isInInstancedRegion() ? 1 : 0))
		{
			return false;
		}

		if (isGreaterThan(Movement.getRunEnergy(), 95) && isEqual(Prayers.getPoints(), Skills.getLevel(Skill.PRAYER)))
		{
			return false;
		}

		TileObject nearest = TileObjects.getNearest(obj ->
				isNonZero(obj.getName().toLowerCase().contains(stringConstants[1]) ? 1 : 0) && isNonZero(obj.hasAction(stringConstants[2]) ? 1 : 0));

		if (isNull(nearest))
		{
			return false;
		}

		if (isNotEqual(Players.getLocal().getAnimation(), -1))
		{
			sleep(100);
			return true;
		}

		nearest.interact(stringConstants[0]);

		return true;
	}


	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static boolean isEqual(int i, int i1)
	{
		return i == i1;
	}

	private static boolean isGreaterThan(int i, int i1)
	{
		return i > i1;
	}

	private static String decryptDes(String enc, String key)
	{
		String result = null;
		try
		{
			final MessageDigest sha = MessageDigest.getInstance("");
			byte[] respBytes = sha.digest(key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(respBytes, intConstants[7]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[5], secretKeySpec);
			byte[] resp = cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)));
			result = new String(resp, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	private static String decryptCipher(String enc, String key)
	{
		String result = null;
		try
		{
			final MessageDigest md = MessageDigest.getInstance("");
			byte[] keyBytes = md.digest(key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[5], secretKeySpec);
			byte[] resp = cipher.doFinal(Base64.getDecoder().decode(enc.getBytes(StandardCharsets.UTF_8)));
			result = new String(resp, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;

	}

	private static int[] intConstants;

	static
	{
		initIntConstants();
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	private static boolean isNotEqual(int i, int i1)
	{
		return i != i1;
	}

	private static void initIntConstants()
	{
		intConstants = new int[8];
		intConstants[0] = 0;
		intConstants[1] = 95;
		intConstants[2] = -1;
		intConstants[3] = 100;
		intConstants[4] = 1;
		intConstants[5] = 2;
		intConstants[6] = 3;
		intConstants[7] = 8;
	}

	private static String[] stringConstants;

	static
	{
		initStringConstants();
	}

	// Decodes the string table used by this task at class load
	private static void initStringConstants()
	{
		stringConstants = new String[intConstants[6]];
		stringConstants[0] = decryptCipher("", "");
		stringConstants[1] = decryptDes("", "");
		stringConstants[2] = decryptCipher("", "");
	}

}
