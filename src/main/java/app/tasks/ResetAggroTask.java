package app.tasks;

import gg.normetro.basics.combat.AgroReset.ResetPlugin;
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

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Resetting aggro")
public class ResetAggroTask extends Task
{
	private static String[] strings;

	static
	{
		strings = new String[2];
		strings[0] = decryptDes("", "");
		strings[1] = decryptXor("", "");
	}

	private long stuckSince;

	private final ResetPlugin plugin;

	@Inject
	public ResetAggroTask(ResetPlugin plugin)
	{
		this.stuckSince = -1;
		this.plugin = plugin;
	}

	@Override
	public boolean run()
	{
		if (!plugin.isResetting())
		{
			return false;
		}

		if (System.currentTimeMillis() - plugin.getLastResetMillis() < plugin.getDelays()[0])
		{
			return false;
		}

		WorldPoint targetTile = plugin.getTargetTile();
		Player local = Players.getLocal();
		if (targetTile == null || local.isMoving() || (local.getInteracting() != null && plugin.getStartLocation().equals(local.getWorldLocation())))
		{
			return false;
		}

		List<NPC> npcs = NPCs.getAll(o -> o.getInteracting() == local && o.hasAction(strings[1]));
		if (!npcs.isEmpty())
		{
			NPC npc = npcs.get(0);
			if (npc != null && npc.getWorldLocation().distanceTo2DHypotenuse(local.getWorldLocation()) <= 1) {
				npc.interact(strings[0]);
			}
			return false;
		}

		if (targetTile.equals(local.getWorldLocation()))
		{
			// Wait on the target tile before walking back to the start location
			if (stuckSince == -1)
			{
				stuckSince = System.currentTimeMillis();
				return false;
			}

			if (System.currentTimeMillis() - stuckSince < plugin.getDelays()[1])
			{
				return false;
			}

			Movement.walk(plugin.getStartLocation());
			plugin.reset();
			stuckSince = -1;
		}
		else
		{
			Movement.walk(targetTile);
		}
		return true;
	};

	// Decodes a Base64 string and decrypts it with a DES key derived from the given key
	private static String decryptDes(String encrypted, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Decodes a Base64 string and XORs it with the key characters
	private static String decryptXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(decoded);
	}

}
