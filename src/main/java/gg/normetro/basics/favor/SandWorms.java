package gg.normetro.basics.favor;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.Movement;

@SquireUtil
@PluginDescriptor(
        name = "Squire Sandworm Digger",
        description = "Collects sandworms",
        enabledByDefault = false
)
public class SandWorms extends SquirePlugin {
    static {
        initConstants();
        initStrings();
    }
    private static int[] constants;
    private static String[] targetNames;

    @Subscribe
    public void onGameTick(GameTick tick) {
        final Item insectRepellant = Inventory.getFirst(constants[2]);
        final Item insects = Inventory.getFirst(constants[3]);
        final Item coins = Inventory.getFirst(constants[4]);
        final TileObject plot = TileObjects.getNearest(targetNames[0]);

        if (isNotNull(insects)) {
            insects.interact(targetNames[1]);
        }

        if (isNonZero(Shop.isOpen() ? 1 : 0)) {
            Shop.buyFifty(constants[2]);
        }

        NPC doomsayer = NPCs.getNearest(targetNames[2]);

        if (isNull(insectRepellant)) {
            if (isNotNull(coins)) {
                if (isNotNull(doomsayer)) {
                    doomsayer.interact(targetNames[3]);
                }
                if (isNull(doomsayer)) {
                    Movement.walkTo(new WorldPoint(constants[7], constants[8], constants[1]));
                    Time.sleep(constants[5]);
                }
            }
            if (isNull(insects) && isNull(coins) && isZero(Shop.isOpen() ? 1 : 0) && isNotNull(doomsayer)) {
                doomsayer.interact(targetNames[4]);
            }
        }

        if (isNotNull(insectRepellant) && isNotNull(plot) && isZero(Players.getLocal().isMoving() ? 1 : 0)) {
            plot.interact(targetNames[5]);
            Time.sleep(constants[0]);
        }
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[constants[1]];
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }

    private static void initStrings() {
        targetNames = new String[constants[11]];
        targetNames[constants[1]] = decryptDes("", "");
        targetNames[constants[0]] = decryptDes("", "");
        targetNames[constants[5]] = decryptDes("", "");
        targetNames[constants[6]] = decryptDes("", "");
        targetNames[constants[9]] = decryptString("", "");
        targetNames[constants[10]] = xorDecode("", "");
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    // Decrypts Base64 data with a key taken from the digest of the seed
    private static String decryptString(String encryptedData, String seed) {
        try {
            final SecretKeySpec aesKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(seed.getBytes(StandardCharsets.UTF_8)),
                    "");

            final Cipher instance = Cipher.getInstance("");
            instance.init(
                    constants[5],
                    aesKeySpec
            );

            return new String(
                    instance.doFinal(Base64.getDecoder().decode(
                            encryptedData.getBytes(StandardCharsets.UTF_8)
                    )),
                    StandardCharsets.UTF_8
            );
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLessThan(int value, int limit) {
        return value < limit;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecode(String encoded, String key) {
        String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
        char[] decodedChars = decoded.toCharArray();
        int length = decodedChars.length;
        int index = constants[1];
        while (isLessThan(index, length)) {
            char ch = decodedChars[index];
            result.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if (" ".length() > -" ".length()) continue;
            return null;
        }
        return String.valueOf(result);
    }

    private static void initConstants() {
        constants = new int[13];
        constants[0] = " ".length();
        constants[1] = 0;
        constants[2] = 1925;
        constants[3] = 1783;
        constants[4] = 13430;
        constants[5] = "  ".length();
        constants[6] = "   ".length();
        constants[7] = 1839;
        constants[8] = 3785;
        constants[9] = 4;
        constants[10] = 5;
        constants[11] = 6;
        constants[12] = 0x6 ^ 0xe;
    }

    // Decrypts Base64 DES data with a key cut from the digest of the password
    private static String decryptDes(String encryptedData, String password) {
        try {
            final SecretKeySpec aesKeySpec = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("").
                                    digest(password.getBytes(StandardCharsets.UTF_8)),
                            constants[12]
                    ),
                    "DES"
            );

            final Cipher instance = Cipher.getInstance("DES");

            instance.init(
                    constants[5],
                    aesKeySpec
            );

            return new String(
                    instance.doFinal(Base64.getDecoder().decode(
                            encryptedData.getBytes(StandardCharsets.UTF_8)
                    )),
                    StandardCharsets.UTF_8
            );
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
