package gg.normetro.basics.magic;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.client.managers.interaction.InteractionManager;

@PluginDescriptor(name = "Squire Mage Arena One", description = "Cast god spells for you", enabledByDefault = false)
@SquireUtil
public class MageArenaOne extends SquirePlugin
{

    @Inject
    ConfigManager configManager;

    @Inject
    MageArenaOneConfig config;

    @Provides
    MageArenaOneConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(MageArenaOneConfig.class);
    }

    @Override
    protected void onStart()
    {
        InteractionManager.setHelper(true);
    }

    @Override
    protected void onStop()
    {
        InteractionManager.setHelper(false);
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class<?>[0];
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        List<NPC> all =  NPCs.getAll(npc -> npc.getInteracting() == Players.getLocal() && npc.hasAction(strings[0]) && npc.getName().contains(strings[1]));
        // Cast only while the player is idle
        if (Objects.nonNull(all) && !all.isEmpty() && Players.getLocal().getAnimation() == constants[0])
        {
            Magic.cast(config.spell(), all.get(constants[1]));
        }
    }
    private static String strings[];
    private static int[] constants;

    static
    {
        initConstants();
        initStrings();
    }

    private static void initStrings()
    {
        strings = new String[constants[3]];
        strings[constants[1]] = decrypt("", "");
        strings[constants[2]] = decrypt("", "");
    }

    // Decrypts a Base64 string with a key derived from the digest of the passphrase
    private static String decrypt(String encoded, String passphrase)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static void initConstants()
    {
        constants = new int[4];
        constants[0] = -1;
        constants[1] = 0 & -1;
        constants[2] = 1;
        constants[3] = 2;
    }
}
