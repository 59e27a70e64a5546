package gg.normetro.basics.combat.AutoEater;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

import app.tasks.BoostPotion;

@PluginDescriptor(name = "Squire Auto Eater", description = "Auto eats", enabledByDefault = false)
@SquireUtil
public class AutoEat extends SquirePlugin
{
	private static int[] ints;
	@Inject
	ConfigManager configManager;
	WorldPoint location;
	@Inject
	ClientThread clientThread;
	@Inject
	AutoEatConfig config;
	private static String[] strings;
	private int state;

	static
	{
		initInts();
		initStrings();
	}

	public AutoEat()
	{
		super();
		this.state = ints[0];
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		if (greaterOrEqual(this.config.eatHP(), Combat.getCurrentHealth()))
		{
			final Item food = Inventory.getFirst(item -> {
				final String[] array = new String[ints[2]];
				array[ints[1]] = strings[ints[6]];
				return item.hasAction(array);
			});
			if (isNotNull(food))
			{
				food.interact(strings[ints[1]]);
				Time.sleep(1L);
			}
		}
		if (greaterOrEqual(this.config.drinkPrayAt(), Prayers.getPoints()))
		{
			final Item prayerPotion = Inventory.getFirst(item -> {
				final boolean n;
				if (isZero(item.getName().contains(strings[ints[4]]) ? 1 : 0) && !nonZero(item.getName().contains(strings[ints[5]]) ? 1 : 0))
				{
					n = (ints[1] != 0);
				}
				else
				{
					n = (ints[2] != 0);
				}
				return n;
			});
			if (isNotNull(prayerPotion))
			{
				prayerPotion.interact(strings[ints[2]]);
			}
		}
		// Boosts are skipped while the player is idle and no NPC is attacking the player
		int inCombat;
		if (isNull(Players.getLocal().getInteracting()) && !isNotNull(NPCs.getNearest(npc -> {
			final boolean b = notSame(npc.getInteracting(), Players.getLocal()) ? (ints[1] != 0) : (ints[2] != 0);
			return b;
		})))
		{
			inCombat = ints[1];
		}
		else
		{
			inCombat = ints[2];
		}
		final boolean checkBoosts = inCombat != 0;
		if (nonZero(this.config.drinkBoostPotions() ? 1 : 0) && nonZero(checkBoosts ? 1 : 0))
		{
			final BoostPotion[] values;
			final int length = (values = BoostPotion.values()).length;
			int i = ints[1];
			while (less(i, length))
			{
				final BoostPotion potion = values[i];
				final Skill[] skills = potion.getSkills();
				final int length2 = skills.length;
				int j = ints[1];
				while (less(j, length2))
				{
					final Skill skill = skills[j];
					final int threshold = (int)(this.config.boostAtPercentage() / 100.0 * potion.getBoost(skill));
					if (greaterOrEqual(Skills.getLevel(skill) + threshold, Skills.getBoostedLevel(skill)))
					{
						final Item potionItem = Inventory.getFirst(item -> item.getName().startsWith(potion.getItemName()));
						if (isNotNull(potionItem))
						{
							potionItem.interact(strings[ints[3]]);
							return;
						}
					}
					++j;
				}
				++i;
			}
		}
	}

	private static boolean notSame(Object o, Object con5)
	{
		boolean b = false;
		b ^= (o != con5);
		return b;
	}

	protected void onStop()
	{
	}

	protected void onStart()
	{
	}

	private static void initInts()
	{
		ints = new int[9];
		ints[0] = -" ".length();
		ints[1] = 0;
		ints[2] = " ".length();
		ints[3] = "  ".length();
		ints[4] = "   ".length();
		ints[5] = 4;
		ints[6] = 5;
		ints[7] = 6;
		ints[8] = 8;
	}

	private static boolean isZero(int zero)
	{
		return zero == 0;
	}

	private static boolean isNull(Object cmp2)
	{
		return cmp2 == null;
	}

	@Subscribe
	public void onVarbitChanged(VarbitChanged varbitChanged)
	{
	}

	private static boolean greaterOrEqual(int greaterOrEqual, int val)
	{
		return greaterOrEqual >= val;
	}

	private static boolean less(int argument, int member)
	{
		return argument < member;
	}

	@Provides
	AutoEatConfig provideConfig(ConfigManager manager)
	{
		return manager.getConfig(AutoEatConfig.class);
	}

	private static boolean isNotNull(Object notNull2)
	{
		return notNull2 != null;
	}

	private static boolean nonZero(int nonZero)
	{
		return nonZero != 0;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	// Decodes a Base64 DES-encrypted string, using the digest of the key
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[8]), "DES");
			final Cipher instance = Cipher.getInstance("DES");
			instance.init(ints[3], secretKey);
			return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	protected Class<?>[] tasks()
	{
		return new Class[ints[1]];
	}

	private static void initStrings()
	{
		strings = new String[ints[7]];
		strings[ints[1]] = decryptDes("", "");
		strings[ints[2]] = decryptDes("", "");
		strings[ints[3]] = decryptDes("", "");
		strings[ints[4]] = decryptDes("", "");
		strings[ints[5]] = decryptDes("", "");
		strings[ints[6]] = decryptBlowfish("", "");
	}

	public int getState()
	{
		return this.state;
	}

	// Decodes a Base64 Blowfish-encrypted string, using the digest of the key
	private static String decryptBlowfish(String encoded, String key)
	{
		try
		{
			final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher instance = Cipher.getInstance("Blowfish");
			instance.init(ints[3], secretKey);
			return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
