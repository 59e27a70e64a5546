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

@TaskDescriptor(
	name = "Teleporting out",
	priority = 20,
	blocking = true
)
public class TeleportOutTask extends Task
{
	
	private final GhostTracker tracker;
	
	@Inject
	private TeleportOutTask(GhostTracker tracker)
	{
		this.tracker = tracker;
	}
	
	@Override
	public boolean run()
	{
		NPC boss = NPCs.getNearest(8713);
		if (new WorldArea(1830, 9889, 24, 23, 0).contains(Players.getLocal())) {
			if (boss == null) {
				return false;
			} else if (Combat.getCurrentHealth() <= 30 && !Inventory.contains(item -> item.hasAction(action -> strings[3].equals(action)))) {
				return castSpell();
			} else if (Prayers.getPoints() == 0 && !Inventory.contains(i -> i.getName().startsWith(strings[1]) || i.getName().startsWith(strings[2]))) {
				return castSpell();
			}
		}
		
		return false;
	}
	
	private boolean castSpell()
	{
		// first castable standard spell whose name contains the keyword
		Spell chosenSpell = Arrays.stream(SpellBook.Standard.values())
			.filter(s -> s.canCast() && s.toString().toLowerCase().contains(strings[0])).findFirst().orElse(null);
		if (chosenSpell == null) {
			return false;
		}
		
		Magic.cast(chosenSpell);
		return true;
	}
	
	private static String[] strings;
	
	static {
		initializeStrings();
	}
	
	private static void initializeStrings()
	{
		strings = new String[2*2];
		strings[0] = cipherDecrypt("", "");
		strings[1] = xorDecrypt("", "");
		strings[2] = xorDecrypt("", "");
		strings[3] = xorDecrypt("", "");
	}
	
	private static String xorDecrypt(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		char[] chars = encoded.toCharArray();
		for (int i = 0, k = 0, length = chars.length; i < length; ++i, ++k) {
			sb.append((char) (chars[i] ^ keyChars[k % keyChars.length]));
		}
		
		return String.valueOf(sb);
	}
	
	private static String cipherDecrypt(String encoded, String key)
	{
		try {
			final SecretKeySpec k = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, k);
			
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
