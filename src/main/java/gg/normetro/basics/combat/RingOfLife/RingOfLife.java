package gg.normetro.basics.combat.RingOfLife;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.Squire;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GameState;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;

import app.tasks.RingTeleportItem;
import app.tasks.TeleportType;

@SquireUtil
@PluginDescriptor(
        name = "Squire Ring Of Life",
        description = "Auto teleports at hp",
        enabledByDefault = false
)
public class RingOfLife extends SquirePlugin {

        private WorldPoint lastLocation;
        private boolean teleportTriggered;
        private boolean teleportPending;

        // Encrypted message strings, decrypted once when the class loads
        private static String[] messages;

        @Inject
        RingOfLifeConfig config;

        static {
                loadMessages();
        }

        private static void loadMessages() {
                messages = new String[5];
                messages[0] = decryptDes("", "");
                messages[1] = decryptDigestKey("", "");
                messages[2] = decryptDes("", "");
                messages[3] = decryptDigestKey("", "");
                messages[4] = decryptXor("", "");
        }

        private static String decryptDigestKey(String encoded, String key) {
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

        private static String decryptXor(String encoded, String key) {
                encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                        StandardCharsets.UTF_8);
                StringBuilder builder = new StringBuilder();
                char[] keyChars = key.toCharArray();
                int keyIndex = 0;
                for (char ch : encoded.toCharArray()) {
                        builder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
                        keyIndex++;
                }
                return String.valueOf(builder);
        }

        private static boolean isNull(Object o) {
                return o == null;
        }

        private static boolean nonNull(Object o) {
                return o != null;
        }

        @Provides
        RingOfLifeConfig provideConfig(ConfigManager configManager) {
                return configManager.getConfig(RingOfLifeConfig.class);
        }

        @Override
        protected void onStart() {

        }

        @Override
        protected void onStop() {

        }

        @Override
        protected Class<?>[] tasks() {
                return new Class[]{};
        }

        @Subscribe
        public void onGameStateChanged(GameStateChanged event) {
                if (event.getGameState() != GameState.LOADING) {
                        return;
                }

                if (teleportPending) {
                        teleportPending = false;
                        teleportTriggered = true;
                }
        }


        @Subscribe
        public void onGameTick(GameTick event) {
                Player player = Players.getLocal();

                if (isNull(player)) {
                        return;
                }

                if (Combat.getCurrentHealth() > config.teleHP()) {
                        teleportTriggered = false;
                }


                if (teleportTriggered && config.logOutOnTrigger()) {

                        Log.info(messages[0]);

                        Squire.stop();

                }


                WorldPoint wp = player.getWorldLocation();

                if (Combat.getCurrentHealth() <= config.teleHP() && !teleportTriggered) {
                        teleportPending = true;
                        lastLocation = wp;

                        if (config.teleportType() == TeleportType.SPELL && Magic.canCast(config.teleportSpell().getSpell())) {
                                Magic.cast(config.teleportSpell().getSpell());

                        } else if (!Inventory.contains(config.teleportItem().getItemId()) && !Equipment.contains(config.teleportItem().getItemId())) {

                                for (RingTeleportItem i : RingTeleportItem.values()) {
                                        if (!Equipment.contains(i.getItemId()) && !Inventory.contains(i.getItemId())) {
                                                continue;
                                        }

                                        if (Equipment.contains(i.getItemId())) {
                                                Equipment.getFirst(i.getItemId()).interact(i.getAction());
                                                break;
                                        }

                                        Inventory.getFirst(i.getItemId()).interact(i.getAction());
                                        Log.info(messages[4]);
                                        break;

                                }

                        } else {

                                if (config.teleportItem().mustEquip()) {
                                        if (!Equipment.contains(config.teleportItem().getItemId()) && Inventory.contains(config.teleportItem().getItemId())) {
                                                Inventory.getFirst(config.teleportItem().getItemId()).interact(new String[]{messages[1], messages[2], messages[3]});
                                        }
                                }

                                if (Equipment.contains(config.teleportItem().getItemId())) {
                                        Equipment.getFirst(config.teleportItem().getItemId()).interact(config.teleportItem().getAction());
                                }

                                if (Inventory.contains(config.teleportItem().getItemId())) {
                                        Inventory.getFirst(config.teleportItem().getItemId()).interact(config.teleportItem().getAction());
                                }

                        }

                }

                if (nonNull(lastLocation) && wp.getRegionID() != lastLocation.getRegionID() && teleportPending) {
                        teleportTriggered = true;
                        teleportPending = false;
                        lastLocation = wp;
                }
        }
}
