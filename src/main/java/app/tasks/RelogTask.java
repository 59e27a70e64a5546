/*
 * Keeps an account logged in by watching for the login screen and logging back in from a
 * background thread with stored credentials. Credentials start from the game account when one
 * exists and are refreshed from the client each time run sees the player logged in. run also picks
 * a target world once, either from a configured list or a random normal world of the same
 * membership, and clicks a login widget when one is present. Reaching the login screen records the
 * logout time and starts a single relog thread, which keeps calling relogAfterDelay while the
 * client stays on the login screen and the hopper is running.
 */
package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.log.AutoRelogHopper;
import gg.normetro.basics.log.RelogConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.World;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.WorldService;
import net.unethicalite.api.account.GameAccount;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.widgets.Widgets;

/**
 * Handle relogging logic for the relogging plugin.
 */
@TaskDescriptor(name = "Relogging", register = true)
public class RelogTask extends Task {
    private final AutoRelogHopper hopper;
    private final Client client;
    private final RelogConfig config;
    private final WorldService worldService;
    /**
     * Initialised from constStrings, which the static block has filled before any instance is
     * created; the volatile fields are read by the relog thread while the game thread writes them.
     */
    private volatile String username = constStrings[constInts[0]];
    private volatile long lastLogoutTime;
    private volatile String password = constStrings[constInts[1]];
    private volatile World world;
    /**
     * Only replaced inside the synchronized startRelogThread, so at most one live thread is held.
     */
    private Thread relogThread;
    private static String[] constStrings; private static int[] constInts;

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        // constInts[6] is 5, so indices 0 to 4 are filled; index 3 comes from constInts[4] and
        // index 4 from constInts[5].
        constStrings = new String[constInts[6]];
        //strings
        constStrings[constInts[0]] = decode("", "");
        constStrings[constInts[1]] = decrypt("", "");
        constStrings[constInts[2]] = decrypt("", "");
        constStrings[constInts[4]] = decryptDes("", "");
        constStrings[constInts[5]] = decrypt("", "");

    }

    private static void initConstants() {
        constInts = new int[8];
        constInts[0] = 0;
        constInts[1] = 0b1;
        constInts[2] = 0b10;
        constInts[3] = 378;
        constInts[4] = 3;
        constInts[5] = 4;
        constInts[6] = 5;
        constInts[7] = 8;

    }

    /**
     * Returns without logging in while the configured delay since lastLogoutTime has not passed; a
     * relogDelay of 5 minutes is 300000 ms. The thread's loop repeats this check until the delay
     * elapses or the login screen is left. Otherwise it waits two seconds and logs in, and an
     * interrupted sleep still proceeds to performLogin.
     */
    private void relogAfterDelay(){
        try {
            if (config.delayedRelog()) {
                long delay = TimeUnit.MINUTES.toMillis(config.relogDelay());
                if (System.currentTimeMillis() - lastLogoutTime < delay) {
                    return;
                }
            }

            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        performLogin();
    }

    // Base64 decryption with the digest of the key as secret
    private static String decrypt(String encoded, String key) {
        // Same scheme as decryptDes but with the full digest as the key; mode 2 is
        // Cipher.DECRYPT_MODE, and any exception prints its trace and returns null.
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(
                            key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constInts[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64 DES decryption with the first bytes of the key digest as secret
    private static String decryptDes(String encoded, String key) {
        try {
            // The digest is cut to constInts[7] = 8 bytes, the length a DES key takes.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constInts[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constInts[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    public RelogTask(AutoRelogHopper hopper, Client client, RelogConfig config, WorldService worldService) {
        this.hopper = hopper;
        this.client = client;
        this.config = config;
        this.worldService = worldService;

        //grab account, no matter if it is set or not
        final GameAccount account = Game.getGameAccount();
        //but if it is set, use it
        if (nonNull(account)) {
            this.username = account.getUsername();
            this.password = account.getPassword();
        }
    }

    @Override
    public boolean run() {
        // When the config asks to log the player out, this task does nothing and reports false.
        if (config.logOutPlayer())
            return false;
        // A target world is chosen only while none is pending; performLogin clears it after a
        // successful hop, so a later run picks again.
        if (isNull(this.world)) {
            final World currentWorld = Worlds.getCurrentWorld();
            if (config.hopSpecificWorlds()) {
                // The worlds setting is split on constStrings[2] and each piece is trimmed and
                // parsed, so a non-numeric piece throws NumberFormatException inside the
                // predicate. Example: with current world 301 and list entries 302 and 303, only
                // those two can be chosen.
                String[] worldIDs = config.worlds().split(constStrings[constInts[2]]);
                this.world = Worlds.getRandom(world -> {
                    if (notEqual(world.getId(), currentWorld.getId()) && (Stream.of(worldIDs).anyMatch(worldID -> isEqual(world.getId(), Integer.parseInt(worldID.trim())))))
                        return constInts[1] == 0b1;
                    else {
                        return constInts[0] == 0b1;
                    }
                });
            } else {
                // Without a list, candidates must be normal worlds with the same members flag as
                // the current world and a different id.
                this.world = Worlds.getRandom(world -> {
                    if (isNonZero(world.isNormal() ? 0b1 : 0b0) && isEqual(world.isMembers() ? 0b1 : 0b0, currentWorld.isMembers() ? 0b1 : 0b0) && notEqual(world.getId(), currentWorld.getId()))
                        return constInts[1] == 0b1;
                    else {
                        return constInts[0] == 0b1;
                    }
                });
            }
        }
        // Looks in widget group 378 for a widget offering action constStrings[4] and, if found,
        // interacts with action constStrings[3]; the indices differ because constInts[5] is 4 and
        // constInts[4] is 3.
        Widget loginButton = Widgets.get(constInts[3], widget -> widget.hasAction(constStrings[constInts[5]]));
        if (nonNull(loginButton)) {
            loginButton.interact(constStrings[constInts[4]]);
        }

        if (isSame(client.getGameState(), GameState.LOGGED_IN)) {
            //grab username and password from client while logged in
            this.username = client.getUsername();
            this.password = client.getPassword();
        } else {
            // Off the logged-in state, the thread starts only when both stored credentials are
            // non-empty.
            if (isZero(username.isEmpty()?0b1:0b0) && isZero(password.isEmpty()?0b1:0b0)) {
                startRelogThread();
            }
        }
        // constInts[0] is 0 here, so run always returns false.
        return constInts[0] == 0b1;
    }

    /**
     * Synchronized so calls from run and from the game-state event cannot start two threads; while
     * the current thread is alive no new one is made.
     */
    private synchronized void startRelogThread() {
        if (nonNull(relogThread) && relogThread.isAlive())
            return;
        relogThread = new Thread(() -> {
            do {
                relogAfterDelay();
            } while (isNonZero(Game.isOnLoginScreen()?0b1:0b0) && !isZero(this.hopper.isRunning()?0b1:0b0));
        });
        relogThread.start();
    }

    @Subscribe
    public void onGameStateChanged(final GameStateChanged event) {
        if (isSame(event.getGameState(), GameState.LOGIN_SCREEN) && isZero(this.username.isEmpty()?0b1:0b0) && isZero(this.password.isEmpty()?0b1:0b0)) {
            // Recording the time here starts the relogDelay countdown; if run starts the thread
            // before this event, lastLogoutTime may still be 0 and no delay applies.
            this.lastLogoutTime = System.currentTimeMillis();
            startRelogThread();
        }
    }

    public void performLogin() {
        // Has no effect unless the client is still on the login screen when the thread gets here.
        if (isSame(this.client.getGameState(), GameState.LOGIN_SCREEN)) {
            if (isNonZero(this.config.worldHopRelog()?0b1:0b0) && nonNull(this.world)) {
                this.client.changeWorld(this.world);
                // The pending world is cleared only when the client reports the target id, so a
                // failed hop is tried again on the next attempt.
                if (isEqual(this.client.getWorld(), this.world.getId()))
                    this.world = null;
            }
            client.setUsername(this.username);
            client.setPassword(this.password);
            client.setLoginIndex(constInts[2]);
            Keyboard.sendEnter();
            Keyboard.sendEnter();
        }
    }

    // Base64 decoding followed by a repeating XOR with the key
    private static String decode(String encoded, String key) {
        // The input is Base64-decoded to text first, then each character is XORed with the key
        // character at index mod key length. Example: with key "ab", characters 0, 1, 2 use 'a',
        // 'b', 'a'. A non-empty input with an empty key fails with ArithmeticException from the
        // modulo.
        encoded = new String(
                Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constInts[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = constInts[0];
        while (isLessThan(i, length)) {
            char c = chars[i];
            result.append((char) (c ^
                    keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }

        return String.valueOf(result);
    }

    private static boolean isLessThan(int a,int b){
        return a < b; }

    private static boolean isNull(Object a){
        return null==a;
    }
    private static boolean isEqual(int a,int b){
        return a==b;
    }

    private static boolean isSame(Object a, Object b){
        return a==b;
    }

    private static boolean nonNull(Object a){
        return null!=a; }
    /**
     * Both helpers compare against constInts[0], which is 0 in this class, unlike the 1 at the
     * same index in LootTarget.
     */
    private static boolean isZero(int var){ return var==constInts[0]; }
    private static boolean isNonZero(int var){ return var!=constInts[0]; }
    private static boolean notEqual(int a,int b){
        return a!=b; }
}
