package gg.normetro.basics.sarachnis;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.loottracker.LootReceived;
import net.unethicalite.client.Static;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.LootTarget;
import app.tasks.AttackSarachnisTask;
import app.tasks.DrinkPrayerPotionTask;
import app.tasks.EatFoodTask;
import app.tasks.SarachnisPrayerFlickTask;
import app.tasks.SarachnisTeleportOutTask;

@PluginDescriptor(
	name = "Squire Sarachnis",
	description = "Sarachnis Helper",
	enabledByDefault = false
)

@SquireUtil
public class SquireSarachnis extends SquirePlugin {
	List<LootTarget> items = new ArrayList<>();
	@Inject
	SarachnisConfig config;

    // Decrypts a Base64 Blowfish string keyed by the MD5 of the given key
    private static String decrypt(String encryptedData, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[3], secretKeySpec);
            byte[] decryptedData = cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)));
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    protected Class<?>[] tasks() {
        Class[] clArray = new Class[constants[0]];
        clArray[constants[1]] = SarachnisPrayerFlickTask.class;
        clArray[constants[2]] = AttackSarachnisTask.class;
        clArray[constants[3]] = EatFoodTask.class;
        clArray[constants[4]] = SarachnisTeleportOutTask.class;
        clArray[constants[5]] = DrinkPrayerPotionTask.class;
        return clArray;
    }

	@Subscribe
    public void onLootReceived(LootReceived event) {
        Iterator iterator = event.getItems().iterator();
        while (isTrue(iterator.hasNext() ? 1 : 0)) {
            ItemStack itemStack = (ItemStack) iterator.next();
            LootTarget loot = new LootTarget();
            Static.getClient().getItemDefinition(itemStack.getId()).getName();
            loot.setId(itemStack.getId());
            loot.setLocation(WorldPoint.fromLocal(Static.getClient(), itemStack.getLocation()));
            String itemName = Static.getClient().getItemDefinition(loot.getId()).getName();
            if ((itemName.contains(strings[constants[1]]))) {
                continue;
            } else {
                this.items.add(loot);
                System.out.println("Adding " + Static.getClient().getItemDefinition(loot.getId()).getName() + " to items to loot");
            }
        }
    }

	private static void initConstants() {
        constants = new int[6];
        constants[0] = 0x6b ^ 0x6e;
        constants[1] = (0xae ^ 0xa7) & ~(0x51 ^ 0x58);
        constants[2] = 0xa8 ^ 0xa9;
        constants[3] = 0x7d ^ 0x7f;
        constants[4] = 0x51 ^ 0x52;
        constants[5] = 0xa9 ^ 0xad;
    }

    public List<LootTarget> getItems() {
        return this.items;
    }

	@Provides
	SarachnisConfig provideConfig(ConfigManager configManager) {
		return configManager.getConfig(SarachnisConfig.class);
	}

    public void setItems(List<LootTarget> list) {
        this.items = list;
    }

    protected void onStart() {
        InteractionManager.setHelper(constants[2] != 0);
    }

    private static boolean isTrue(int n) {
        return n != 0;
    }

    protected void onStop() {
		    	 InteractionManager.setHelper(   constants[1] !=  0    );items.clear();
    }

    private static void initStrings() {
        strings = new String[constants[2]];
        strings[constants[1]] = decrypt("FOvt1XNykc4=", "XaHiy");
    }

    private static int[] constants;

    private static String[] strings;

    static {
        initConstants(); initStrings();
    }
}
