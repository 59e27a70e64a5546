package gg.normetro.basics.construction;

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

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@PluginDescriptor(
        name = "Squire Construction Helper",
        description = "removes / builds",
        enabledByDefault = false
)

@SquireUtil
public class ConstructionHelper extends SquirePlugin {


    @Inject
    ConstructionHelperConfig config;

    // Plank item ids: plank, oak, teak, mahogany
    private List<Integer> wantedItemIds = List.of(
            960,
            8778,
            8780,
            8782
    );

    @Inject
    ConfigManager configManager;

    @Provides
    ConstructionHelperConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(ConstructionHelperConfig.class);
    }

    @Override
    protected void onStart() {
    }

    @Subscribe
    public void onVarbitChanged(VarbitChanged event){
    }

    @Subscribe
    public void onGameTick(GameTick gameTick){
        // One or no planks left: talk to the NPC instead of building
        if (Inventory.getCount(item -> wantedItemIds.contains(item.getId())) <= 1){
            talkToNpc();
            return;
        }
        TileObject objectToRemove = TileObjects.getNearest(config.removeObjectID());
        TileObject objectToBuild = TileObjects.getNearest(config.buildObjectID());

        if (isNonNull(objectToRemove)){

            if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
                Dialog.chooseOption(1);
                System.out.println(strings[1]);
                return;
            }

            System.out.println(strings[2]);
            objectToRemove.interact(strings[3]);
        }

        if (isNonNull(objectToBuild)){
            System.out.println(strings[4]);

            if (isNonNull(Widgets.get(458, 1)) && isNonZero(Widgets.get(458,1).isVisible() ? 1 : 0)){
                System.out.println(strings[5]);
                Keyboard.type(config.buildOption());
                return;
            }

            objectToBuild.interact(strings[6]);
        }
    }

    public void talkToNpc(){


        NPC npcToTalkTo = NPCs.getNearest(
                npc -> npc.getName()
                        .toLowerCase()
                        .contains(strings[7]));

        if (isNull(npcToTalkTo)) return;

        if (isNonZero(Dialog.isOpen() ? 1 : 0)) {
            if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
                Dialog.continueSpace();
            }
            else{
                Dialog.chooseOption(1);
            }
            return;
        }

        if (isZero(Movement.shouldWalk() ? 1 : 0)){
            return;
        }

        npcToTalkTo.interact(strings[0]);
    }

    private static String[] strings;

    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[8];
        strings[0] = decryptAes("", "");
        strings[1] = decodeString("", "");
        strings[2] = decryptAes("", "");
        strings[3] = decodeString("", "");
        strings[4] = decryptDes("", "");
        strings[5] = decryptAes("", "");
        strings[6] = decryptDes("", "");
        strings[7] = decodeString("", "");
    }

    private static void initConstants() {
        constants = new int[14];
        constants[0] = 960;
        constants[1] = 8778;
        constants[2] = 8780;
        constants[3] = 8782;
        constants[4] = 1;
        constants[5] = 0;
        constants[6] = 2;
        constants[7] = 3;
        constants[8] = 4;
        constants[9] = 458;
        constants[10] = 5;
        constants[11] = 6;
        constants[12] = 7;
        constants[13] = 8;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeString(String encryptedString, String key) {
        encryptedString = new String(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int n = constants[5] ^ 0;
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

    // Decrypts Base64 text with a key taken from the digest of the given key
    private static String decryptAes(String encryptedString, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[6] ^ 0, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // DES variant: the digest of the key is cut to 8 bytes
    private static String decryptDes(String encryptedString, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[13] ^ 0), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[6] ^ 0, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
        };
    }

    @Override
    protected void onStop() {
    }
}
