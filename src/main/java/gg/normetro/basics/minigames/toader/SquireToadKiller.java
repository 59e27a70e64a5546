package gg.normetro.basics.minigames.toader;

import gg.normetro.basics.minigames.toader.overlay.ToaderOverlay;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import app.tasks.ChompyAttackTask;
import app.tasks.ChompyLootTask;
import app.tasks.PlantingBaitTask;
import app.tasks.ToadLootTask;

@PluginDescriptor(name = "Squire Chompy Killer", description = "Kills Toad and Chomp", enabledByDefault = false)
@SquireUtil
public class SquireToadKiller extends SquirePlugin
{

    private int killCount;

    @Inject
    private ToaderOverlay overlay;

    @Inject
    private OverlayManager overlayManager;

    @Override
    protected void onStart()
    {
        overlayManager.add(overlay);
    }

    @Override
    protected void onStop()
    {
        overlayManager.remove(overlay);
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class<?>[]{ChompyAttackTask.class, PlantingBaitTask.class, ToadLootTask.class, ChompyLootTask.class};
    }

    @Subscribe
    public void onChatMessage(ChatMessage event)
    {
        if (event.getType() != ChatMessageType.GAMEMESSAGE && event.getType() != ChatMessageType.SPAM)
        {
            return;
        }

        if (event.getMessage().contains(strings[constants[1]]))
        {
            killCount += constants[2];
        }
    }

    public int getKillCount()
    {
        return killCount;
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
        strings = new String[constants[2]];
        strings[constants[1]] = decode("", "");
    }

    // Base64-decodes the input and XORs each character with the repeating key
    private static String decode(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constants[1];
        while (lessThan(i, length))
        {
            char ch = chars[i];
            stringBuilder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean lessThan(int left, int right)
    {
        return left < right;
    }

    private static void initConstants()
    {
        constants = new int[5];
        constants[0] = 0x66 ^ 0x62;
        constants[1] = 0 & -1;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
    }
}
