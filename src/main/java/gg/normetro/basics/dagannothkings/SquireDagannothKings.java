package gg.normetro.basics.dagannothkings;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemStack;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.loottracker.LootReceived;
import net.unethicalite.client.Static;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.GameTickHandler;
import app.tasks.PrayerLookup;
import app.tasks.DrinkPrayerPotion;
import app.tasks.EatFood;
import app.tasks.FlickPrayers;
import app.tasks.TeleportOutTask;
import app.tasks.LootTarget;
import app.tasks.LootingTask;

@PluginDescriptor(
        name = "Squire Dagannoth Kings",
        description = "DK Helper",
        enabledByDefault = false
)
@SquireUtil
public class SquireDagannothKings extends SquirePlugin
{
    // Items whose name contains this text are not looted
    private static final String SKIPPED_ITEM_NAME = decryptBlowfish("", "");

    List<LootTarget> items = new ArrayList<>();

    @Inject
    DagannothKingConfig config;

    @Provides
    DagannothKingConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(DagannothKingConfig.class);
    }

    @Override
    protected void onStart()
    {
        InteractionManager.setHelper(true);
        eventBus.register(npcTracker);
        eventBus.register(prayerLookup);

    }

    @Override
    protected void onStop()
    {
        InteractionManager.setHelper(false);
        items.clear();
        eventBus.unregister(npcTracker);
        eventBus.unregister(prayerLookup);
    }

    @Subscribe
    public void onLootReceived(LootReceived event)
    {
        for (ItemStack itemStack : event.getItems())
        {
            LootTarget lootTarget = new LootTarget();
            String name = Static.getClient().getItemDefinition(itemStack.getId()).getName();
            lootTarget.setId(itemStack.getId());

            lootTarget.setLocation(WorldPoint.fromLocal(Static.getClient(), itemStack.getLocation()));

            if (Static.getClient().getItemDefinition(lootTarget.getId()).getName().contains(SKIPPED_ITEM_NAME))
            {
                continue;
            }

            items.add(lootTarget);
            System.out.println("Adding " + Static.getClient().getItemDefinition(lootTarget.getId()).getName() + " to items to loot");
        }

    }

    private static String decryptBlowfish(final String strToDecrypt, final String secret)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("");
            SecretKeySpec key = new SecretKeySpec(md.digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class<?>[]{
                FlickPrayers.class,
                EatFood.class,
                TeleportOutTask.class,
                DrinkPrayerPotion.class,
                LootingTask.class,
        };
    }

    @Inject
    private GameTickHandler npcTracker;

    @Inject
    private PrayerLookup prayerLookup;

    @Inject
    private EventBus eventBus;

    public List<LootTarget> getItems()
    {
        return items;
    }

    public void setItems(List<LootTarget> items)
    {
        this.items = items;
    }
}
