package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberusConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.entities.Players;

@TaskDescriptor(
		name = "Attacking Cerberus",
		priority = 5
)
public class AttackCerberusTask extends Task
{
	private final SquireCerberusConfig config;
	private final GhostTracker tracker;

	@Inject
	private AttackCerberusTask(GhostTracker tracker, SquireCerberusConfig config)
	{
		this.tracker = tracker;
		this.config = config;
	}

	public boolean run()
	{
		if (isZero(config.attackCerb() ? 1 : 0))
		{
			return false;
		}

		if (isNull(tracker.getState()) || isNull(tracker.getState().getNpc()))
		{
			return false;
		}

		if (isNotNull(Players.getLocal().getInteracting()) || isNonZero(Players.getLocal().isMoving() ? 1 : 0))
		{
			return false;
		}

		tracker.getState().getNpc().interact(stringConstants[0]);
		sleep(intConstants[1]);
		return true;
	}




	private static boolean isNonZero(int i)
	{
		return i != 0;
	}

	private static boolean isNotNull(Object o)
	{
		return o != null;
	}

	private static boolean isNull(Object o)
	{
		return o == null;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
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

	private static boolean isLessThan(int i, int i1)
	{
		return i < i1;
	}

	private static int[] intConstants;

	static
	{
		initIntConstants();
	}


	private static void initIntConstants()
	{
		intConstants = new int[3];
		intConstants[0] = 0;
		intConstants[1] = 2;
		intConstants[2] = 1;
	}

	private static String[] stringConstants;

	static
	{
		initStringConstants();
	}

	// Decodes the string table used by this task at class load
	private static void initStringConstants()
	{
		stringConstants = new String[-~-~-1];
		stringConstants[0] = decodeXor("", "");
	}


}
