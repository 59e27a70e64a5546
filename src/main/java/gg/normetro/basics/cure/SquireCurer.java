package gg.normetro.basics.cure;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(
        name = "Squire Cure",
        description = "Cures Poison",
        enabledByDefault = false
)
@SquireUtil
public class SquireCurer extends SquirePlugin
{
    @Override
    protected void onStart()
    {

    }

    @Subscribe
    public void onGameTick(GameTick tick)
    {
        if (!Combat.isPoisoned())
        {
            return;
        }

        Item antiPoison = Inventory.getFirst(item -> item.getName().contains(xorDecode("", "")) || item.getName().contains(xorDecode("", "")));
        if (antiPoison == null)
        {
            return;
        }

        antiPoison.interact(xorDecode("", ""));
    }

    @Override
    protected void onStop()
    {
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class<?>[0];
    }

    // Base64-decodes the text, then XORs each char with the repeating key
    private static String xorDecode(String encoded, String key)
    {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray())
        {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return result.toString();
    }
}
