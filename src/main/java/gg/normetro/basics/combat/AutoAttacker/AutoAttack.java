package gg.normetro.basics.combat.AutoAttacker;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.widgets.Widget;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

import app.tasks.TeleportType;

@PluginDescriptor(
        name = "Squire Auto Attacker",
        description = "Auto Attacks when idle",
        enabledByDefault = false
)
@SquireUtil
public class AutoAttack extends SquirePlugin {

    // Encoded string table, decoded once when the class loads
    private static String[] strings;

    static {
        loadStrings();
    }

    @Inject
    ConfigManager configManager;

    @Inject
    AutoAttackConfig autoAttackConfig;

    @Provides
    AutoAttackConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(AutoAttackConfig.class);
    }

    @Inject
    ClientThread clientThread;

    private static void loadStrings() {
        strings = new String[23];
        strings[0] = decryptDes("", "");
        strings[1] = xorDecode("", "");
        strings[2] = xorDecode("", "");
        strings[3] = decryptDes("", "");
        strings[4] = xorDecode("", "");
        strings[5] = xorDecode("", "");
        strings[6] = decryptDes("", "");
        strings[7] = decryptDes("", "");
        strings[8] = decryptDes("", "");
        strings[9] = decryptDes("", "");
        strings[10] = decryptWithDigestKey("", "");
        strings[11] = decryptDes("", "");
        strings[12] = decryptDes("", "");
        strings[13] = xorDecode("", "");
        strings[14] = decryptWithDigestKey("", "");
        strings[15] = xorDecode("", "");
        strings[16] = decryptWithDigestKey("", "");
        strings[17] = xorDecode("", "");
        strings[18] = xorDecode("", "");
        strings[19] = xorDecode("", "");
        strings[20] = decryptDes("", "");
        strings[21] = decryptWithDigestKey("", "");
        strings[22] = decryptDes("", "");
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptWithDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }

    @Subscribe
    public void onVarbitChanged(VarbitChanged event) {
        clientThread.invokeLater(() -> {
            if (autoAttackConfig.fillSlayer()) {
                if (event.getIndex() == 394) {
                    String slayerFull = Static.getClient().getEnum(693).getStringValue(Vars.getVarp(395));
                    if (slayerFull.endsWith(strings[17])) {
                        System.out.println(slayerFull);
                        String newTaskAmount = dropLastChar(slayerFull);
                        System.out.println(newTaskAmount);
                        configManager.setConfiguration(strings[18],strings[19],newTaskAmount);
                    } else {
                        configManager.setConfiguration(strings[20],strings[21],slayerFull);
                    }
                }
            }
        });
    }

    WorldPoint safeSpotLocation;

    @Subscribe
    public void onGameTick(GameTick gameTick) {


        if (!Movement.shouldWalk()) return;

        if (autoAttackConfig.safeSpot() && safeSpotLocation == null) safeSpotLocation = Players.getLocal().getWorldLocation();
        if (autoAttackConfig.safeSpot() && safeSpotLocation.distanceTo(Players.getLocal()) > autoAttackConfig.safeSpotRadius() && !Players.getLocal().isMoving()) {
            if (safeSpotLocation.distanceTo(Players.getLocal()) >= 75) return;
            Movement.walkTo(safeSpotLocation);
            return;
        }


        /*   Spec Value     */
        if (!Combat.isSpecEnabled()){
            Item weaponItem = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
            if(weaponItem != null && weaponItem.getId() == autoAttackConfig.specWeapon().getItemId())
            {
                Widget specBar = Widgets.get(160, 35);
                if (specBar != null) {
                    specBar.interact(0);
                }
            }
        }


        if (Players.getLocal().getInteracting() != null) {



            if (Combat.getSpecEnergy() < autoAttackConfig.specWeapon().getEnergyCost()) {
                Item weaponItem = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
                if (weaponItem != null && weaponItem.getId() != getSavedWeaponId()) {
                    if (Inventory.contains(getSavedWeaponId())) {
                        Inventory.getFirst(getSavedWeaponId()).interact(strings[0]);
                    }
                }
                Item shieldItem = Equipment.fromSlot(EquipmentInventorySlot.SHIELD);
                if (getSavedShieldId() != -1 && (shieldItem == null || shieldItem.getId() != getSavedShieldId())) {
                    if (Inventory.contains(getSavedShieldId())) {
                        Inventory.getFirst(getSavedShieldId()).interact(strings[1]);
                    }
                }
            }
            if (Combat.getSpecEnergy() >= autoAttackConfig.specWeapon().getEnergyCost()) {
                Item weaponItem = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
                Item shieldItem = Equipment.fromSlot(EquipmentInventorySlot.SHIELD);
                if (weaponItem != null && weaponItem.getId() != autoAttackConfig.specWeapon().getItemId()) {
                    if (Inventory.contains(autoAttackConfig.specWeapon().getItemId())) {
                        setSavedWeaponId(weaponItem.getId());
                        setSavedShieldId(shieldItem == null ? -1 : shieldItem.getId());
                        if (!autoAttackConfig.specWeapon().isTwoHanded()) {
                            Inventory.getFirst(autoAttackConfig.specWeapon().getItemId()).interact(strings[2]);
                        } else if (autoAttackConfig.specWeapon().isTwoHanded() && Inventory.getFreeSlots() > 2) {
                            Inventory.getFirst(autoAttackConfig.specWeapon().getItemId()).interact(strings[3]);
                        } else {
                            System.out.println(strings[4]);
                        }
                    }
                }
            }
            return;
        }



        List<NPC> attackingNpcs = NPCs.getAll(npc -> !npc.isDead() && npc.getInteracting() == Players.getLocal()
                && npc.hasAction(strings[22]) && npc.getName().contains(autoAttackConfig.npcName()));
        if (!attackingNpcs.isEmpty() && Players.getLocal().isIdle()) {
            attackingNpcs.get(0).interact(strings[5]);
        }

        if (autoAttackConfig.exactName()) {
            NPC toAttack = Combat.getAttackableNPC(npc -> npc.getName().equalsIgnoreCase(autoAttackConfig.npcName()) && !npc.isDead()
                    && npc.distanceTo(Players.getLocal()) <= autoAttackConfig.npcDistance()
                    && Walker.buildPath(npc.getWorldLocation()).size() <= autoAttackConfig.npcDistance());

            if (toAttack == null) return;

            if (toAttack.getName().equalsIgnoreCase(strings[6]) && attackingNpcs.isEmpty() && !Players.getLocal().isMoving()) {
                toAttack.interact(strings[7]);
                Time.sleep(2);
            }

            if (attackingNpcs.isEmpty() && !Players.getLocal().isMoving() && !toAttack.isDead()) {
                toAttack.interact(strings[8]);
                Time.sleep(2);
            }
        }
        if (!autoAttackConfig.exactName()) {
            NPC toAttackContains = Combat.getAttackableNPC(npc -> npc.getName().toLowerCase().contains(autoAttackConfig.npcName().toLowerCase()) && !npc.isDead()
                    && npc.distanceTo(Players.getLocal()) <= autoAttackConfig.npcDistance()
                    && Walker.buildPath(npc.getWorldLocation()).size() <= autoAttackConfig.npcDistance());

            if (toAttackContains == null) return;

            if (toAttackContains.getName().equalsIgnoreCase(strings[9]) && attackingNpcs.isEmpty() && !Players.getLocal().isMoving()) {
                toAttackContains.interact(strings[10]);
                Time.sleep(2);
            }

            if (attackingNpcs.isEmpty() && !Players.getLocal().isMoving() && !toAttackContains.isDead()) {
                toAttackContains.interact(strings[11]);
                Time.sleep(2);
            }

        }
    }

    private int savedWeaponId = -1;
    private int savedShieldId = -1;

    public int getSavedWeaponId() {
        return savedWeaponId;
    }

    public void setSavedWeaponId(int savedWeaponId) {
        this.savedWeaponId = savedWeaponId;
    }

    public int getSavedShieldId() {
        return savedShieldId;
    }

    public void setSavedShieldId(int savedShieldId) {
        this.savedShieldId = savedShieldId;
    }



    public static String dropLastChar(String str) {
        return dropLastChars(str, 1);
    }

    public static String dropLastChars(String str, int i) {
        return str.substring(0, str.length() - i);
    }


    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (event.getMessage().contains(strings[12])) {
            if (autoAttackConfig.teleportAfterTask()) {

                if (autoAttackConfig.teleportType() == TeleportType.SPELL) {
                    Magic.cast(autoAttackConfig.teleportSpell().getSpell());
                }

                if (autoAttackConfig.teleportType() == TeleportType.ITEM) {

                    if (autoAttackConfig.teleportItem().mustEquip()) {
                        if (!Equipment.contains(autoAttackConfig.teleportItem().getItemId())) {
                            if (Inventory.contains(autoAttackConfig.teleportItem().getItemId())) {
                                Inventory.getFirst(autoAttackConfig.teleportItem().getItemId()).interact(strings[13]);
                            }
                        }
                    }

                    if (Equipment.contains(autoAttackConfig.teleportItem().getItemId())) {
                        Equipment.getFirst(autoAttackConfig.teleportItem().getItemId()).interact(autoAttackConfig.teleportItem().getAction());
                    }

                    if (Inventory.contains(autoAttackConfig.teleportItem().getItemId())) {
                        Inventory.getFirst(autoAttackConfig.teleportItem().getItemId()).interact(autoAttackConfig.teleportItem().getAction());
                    }


                }

                configManager.setConfiguration(strings[14],strings[15],strings[16]);
            }
        }
    }


    public static double similarity(String s1, String s2) {
        String longer = s1, shorter = s2;
        if (s1.length() < s2.length()) {
            longer = s2;
            shorter = s1;
        }
        int longerLength = longer.length();
        if (longerLength == 0) {
            return 1.0;
        }
        return (longerLength - levenshteinDistance(longer, shorter)) / (double) longerLength;
    }

    public static int levenshteinDistance(String str1, String str2) {
        str1 = str1.toLowerCase();
        str2 = str2.toLowerCase();

        int[] lastRow = new int[str2.length() + 1];
        for (int i = 0; i <= str1.length(); i++) {
            int lastDiag = i;
            for (int j = 0; j <= str2.length(); j++) {
                if (i == 0) {
                    lastRow[j] = j;
                } else if (j > 0) {
                    int topRight = lastRow[j - 1];
                    if (str1.charAt(i - 1) != str2.charAt(j - 1)) {
                        topRight = Math.min(Math.min(topRight, lastDiag), lastRow[j]) + 1;
                    }
                    lastRow[j - 1] = lastDiag;
                    lastDiag = topRight;
                }
            }
            if (i > 0) {
                lastRow[str2.length()] = lastDiag;
            }
        }
        return lastRow[str2.length()];
    }

    protected void onStart() {

        if(autoAttackConfig.safeSpot()){
            safeSpotLocation=Players.getLocal().getWorldLocation();
        }
    }

    protected void onStop() {

    }

    protected Class<?>[] tasks() {
        return new Class[0];
    }
}
