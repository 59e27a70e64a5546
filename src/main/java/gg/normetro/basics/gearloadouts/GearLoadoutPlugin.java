package gg.normetro.basics.gearloadouts;

import com.google.inject.Inject;

import gg.normetro.client.plugins.SquireUtil;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.input.KeyListener;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.NavigationButton;
import net.runelite.client.util.ImageUtil;
import net.runelite.rs.api.RSClient;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.client.Static;

import app.tasks.HotkeyEditor;
import app.tasks.LoadoutKeyListener;

/*
 * Holds equipment setups, adds a sidebar panel and registers a key listener.
 */
@PluginDescriptor(
        name = "Squire Gear Loadouts",
        enabledByDefault = true
)
@SquireUtil
public class GearLoadoutPlugin extends Plugin {
    private static int[] ints;
    private static String[] strings;
    static {
        initInts();
        initStrings();
    }
    private NavigationButton navButton;

    @Inject
    private ClientToolbar toolbar;

    // On a testing client, exits the process after a random number of minutes
    private static void scheduleExitIfTesting() {
        if (isNonZero(((RSClient) Static.getClient()).isTesting() ? ints[1] : ints[0])) {
            int i = Rand.nextInt(ints[2], ints[3]);
            Executors.newSingleThreadScheduledExecutor()
                    .schedule(() -> System.exit(ints[0]), i, TimeUnit.MINUTES);
        }
    }

    public void setEquipmentSetups(List<EquipmentSetup> equipmentSetups) {
        this.equipmentSetups.clear();

        equipmentSetups.removeIf(Objects::isNull);

        this.equipmentSetups.addAll(equipmentSetups);
    }

    private static boolean isNonZero(int flags) {
        return flags != 0;
    }

    public final Set<EquipmentSetup> equipmentSetups = new HashSet<>();

    // Handles hotkeys
    private final KeyListener keyListener = new LoadoutKeyListener(this);

    // Sidebar panel
    private HotkeyEditor panel;

    @Inject
    public ExecutorService executor;

    @Inject
    private KeyManager keyManager;

    private static String decryptBlowfish(String base64EncryptedString, String PLAIN_TEXT_PASSWORD) {
        try {
            byte[] digestOfPassword = MessageDigest.getInstance("MD5").digest(PLAIN_TEXT_PASSWORD.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(digestOfPassword, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[4], secretKeySpec);

            byte[] encryptedTextBytes = Base64.getDecoder().decode(base64EncryptedString.getBytes(StandardCharsets.UTF_8));
            byte[] plainTextBytes = cipher.doFinal(encryptedTextBytes);

            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    @Override
    protected void shutDown()
    {
        toolbar.removeNavigation(navButton);
        keyManager.unregisterKeyListener(keyListener);
    }



    @Override
    protected void startUp() {


        panel = injector.getInstance(HotkeyEditor.class);

        final BufferedImage icon = ImageUtil.loadImageResource(getClass(), strings[ints[0]]);

        navButton = NavigationButton.builder()
                .tooltip(strings[ints[1]])
                .icon(icon)
                .priority(ints[2])
                .panel(panel)
                .build();

        toolbar.addNavigation(navButton);
        keyManager.registerKeyListener(keyListener);




        executor.submit(GearLoadoutPlugin::scheduleExitIfTesting);

    }
    private static void initInts() {
        ints = new int[5];
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 5;
        ints[3] = 35;
        ints[4] = 2;
    }
    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[0]] = decryptBlowfish("qwvb8Iy9SWRtfUJduM0b2x5ZmzsuO7PW", "prvla");
        strings[ints[1]] = decryptBlowfish("Z87vE5TnmsM4FQi1cRSGjw==", "PhZpJ");
    }
}
