package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.dagannothkings.SquireDagannothKings;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
	name = "Looting"
)
public class LootingTask extends Task
{
	private final SquireDagannothKings dagannothKings;
	
	@Inject
	public LootingTask(SquireDagannothKings dagannothKings)
	{
		this.dagannothKings = dagannothKings;
	}
	
	@Override
	public boolean run()
	{
		if (Players.getLocal().isMoving()) {
			return false;
		}
		
		for (LootTarget lootTarget : dagannothKings.getItems()) {
			WorldPoint location = lootTarget.getLocation();
			TileItem loot = TileItems.getFirstAt(location, lootTarget.getId());
			if (loot != null) {
				if (!Inventory.isFull()) {
					loot.interact(strings[0]);
				}
				
				if (Inventory.isFull()) {
					if (loot.isStackable() && Inventory.contains(loot.getId())) {
						loot.interact(strings[1]);
					}
					
					Item food = Inventory.getFirst(i -> i.hasAction(strings[3]));
					if (food == null) {
						return false;
					}
					
					food.interact(strings[2]);
					return true;
				}
			}
		}
		
		return true;
	}
	
	private static String[] strings;
	
	static {
		initializeStrings();
	}
	
	private static void initializeStrings()
	{
		strings = new String[2*2];
		strings[0] = xorDecrypt("", "");
		strings[1] = cipherDecrypt("", "");
		strings[2] = desDecrypt("", "");
		strings[3] = desDecrypt("", "");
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
	
	@SuppressWarnings("SameParameterValue")
	private static String desDecrypt(String encoded, String key)
	{
		try {
			final SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, desKey);
			
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
