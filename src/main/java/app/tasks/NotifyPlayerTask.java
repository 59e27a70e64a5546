/*
 * Raises one notification the first time each other player's name is seen spawning, while the
 * config's notifyPlayer option is on. Names already notified are kept in notifiedPlayers, which is
 * emptied whenever the game state changes to anything other than LOGGED_IN, so after a logout
 * every nearby player can trigger again. The task's run method does no work; all behaviour comes
 * from the two event handlers. The notification text is the single entry of constStrings, filled
 * by the static block before any instance is built.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.log.RelogConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GameState;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.client.Notifier;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;

@TaskDescriptor(name = "Notifying for player", register = true)
public class NotifyPlayerTask extends Task {
    private final Notifier notifier;
    private final RelogConfig config;
    private static String[] constStrings; private static int[] constInts;
    private final Set<String> notifiedPlayers = new HashSet<>();

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        // constInts[1] is 1, so the table holds exactly one string, at index 0.
        constStrings = new String[constInts[1]];
        //strings
        constStrings[constInts[0]] = decrypt("", "FXEXM");

    }

    private static void initConstants() {
        constInts = new int[3];
        constInts[0] = 0;
        constInts[1] = 0b1;
        constInts[2] = 0b10;
    }

    // Base64 Blowfish decryption with the digest of the key as secret
    private static String decrypt(String encoded, String key) {
        // The key bytes are digested to form the Blowfish key, then the input is Base64-decoded
        // and decrypted; mode constInts[2] is 2, the value of Cipher.DECRYPT_MODE. Any failure
        // prints the stack trace and yields null.
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constInts[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    public NotifyPlayerTask(Notifier notifier, RelogConfig config) {
        this.notifier = notifier;
        this.config = config;
    }

    @Override
    public boolean run() {
        // Always returns false; the task acts only through its subscribers.
        return false;
    }

    @Subscribe
    public void onGameStateChanged(GameStateChanged gameStateChanged) {
        if (gameStateChanged.getGameState() != GameState.LOGGED_IN) {
            notifiedPlayers.clear();
        }
    }
    @Subscribe
    public void onPlayerSpawned(PlayerSpawned event) {
        // The local player also fires spawn events, and the reference comparison skips it.
        if (event.getPlayer() == Players.getLocal()) {
            return;
        }

        if (!config.notifyPlayer()) {
            return;
        }

        String name = event.getPlayer().getName();
        if (notifiedPlayers.contains(name)) {
            return;
        }

        // The name is recorded before notifying, so each name notifies once per logged-in session;
        // the message is the same for every player.
        notifiedPlayers.add(name);
        notifier.notify(constStrings[constInts[0]]);
    }
}
