package gg.normetro.basics.combat.SlayerAssistant;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Actor;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.NPCManager;
import net.runelite.client.game.NpcUtil;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

import app.tasks.BraceletEquipTask;
import app.tasks.ExplosiveThrowTask;
import app.tasks.KrakenTask;
import app.tasks.SlayerMonster;

@PluginDescriptor(
        name = "Squire Slayer Assistant",
        description = "Auto-killing blows so you do not have to spend Slayer points on it. Auto-equipping expeditious bracelets/bracelets of slaughter.",
        enabledByDefault = false
)

@SquireUtil
public class SlayerAssistant extends SquirePlugin {

    @Inject private NPCManager npcManager;
    @Inject private NpcUtil npcUtil;

    @Subscribe
    public void onChatMessage(ChatMessage message){
        if(message.getMessage().contains(strings[0])){
            forceStop();
        }
    }

    // Current hitpoints estimated from the health bar and the NPC's max health; -1 when unknown
    private int estimateHealth(NPC npc) {
        if (isNull(npc) || isNull(npc.getName())) return -1;

        int healthScale = npc.getHealthScale();
        int healthRatio = npc.getHealthRatio();
        Integer maxHealth = npcManager.getHealth(npc.getId());

        if (isNegative(healthRatio) || isNonPositive(healthScale) || isNull(maxHealth))
            return -1;

        return (int) (maxHealth * healthRatio / (float) healthScale + 0.5f);
    }

    @Subscribe
    public void onGameTick(GameTick gameTick){
        List<NPC> targets = NPCs.getAll(npc -> npc.getInteracting() == Players.getLocal() && npc.hasAction(strings[1]) && npc.getWorldLocation().distanceTo(Players.getLocal()) <= 4);

        Item rockHammer = Inventory.getFirst(4162);

        if (targets.isEmpty()) return;

        for (NPC npc : targets) {
            int targetHealth = estimateHealth(npc);
            if (isGreaterThan(targetHealth, -1) && isAtMost(targetHealth, SlayerMonster.GARGOYLES.getFinishHealth()) && isNonNull(rockHammer)) {
                rockHammer.useOn(npc);
            }
        }
        Actor target = Players.getLocal().getInteracting();
        if (isNonZero(target instanceof NPC ? 1 : 0)) {
            NPC npc = (NPC) target;
            int targetHealth = estimateHealth(npc);
            if (isGreaterThan(targetHealth, -1) && isAtMost(targetHealth, SlayerMonster.GARGOYLES.getFinishHealth()) && isNonNull(rockHammer)) {
                rockHammer.useOn(npc);
            }
        }
    }

    private static String[] strings;

    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[2];
        strings[0] = decodeString("", "");
        strings[1] = decodeString("", "");
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 3;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 4162;
        constants[5] = -1;
        constants[6] = 4;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isGreaterThan(int n, int n2) {
        return n > n2;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeString(String encryptedString, String key) {
        encryptedString = new String(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int n = constants[1] ^ 0;
        char[] stringArray = encryptedString.toCharArray();
        for (char stringAtIndex : stringArray) {
            result.append((char)(stringAtIndex ^ keyArray[n % keyArray.length]));
            n++;
        }
        return String.valueOf(result);
    }


    private static boolean isNonNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    private static boolean isNonPositive(int n) {
        return n <= 0;
    }

    private static boolean isNegative(int n) {
        return n < 0;
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
                ExplosiveThrowTask.class,
                BraceletEquipTask.class,
                KrakenTask.class
        };
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }
}
