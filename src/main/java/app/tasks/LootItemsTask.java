package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
        name = "Looting items",
        priority = 10
)

public class LootItemsTask extends Task {

    private static int[] constants;
    private static String[] strings;
    private final GhostTracker tracker;

    @Inject private LootItemsTask(
            GhostTracker tracker
    ) {
        this.tracker = tracker;
    }

    @Override
    public boolean run() {
        if ( isNonZero ( tracker.isActive() ? 1 : 0 ) && ! isNotNull ( tracker.getState() ) ) {
            Item first = Inventory.getFirst ( strings[0] );
            if (isNotNull ( first ) ) {
                first.interact(strings[1]);
                return constants[1] != 0;
            }
            List<TileItem> groundItems = TileItems.getAll(
                    tileItem -> isZero (
                            tileItem.getName().equals(strings[8]) ? 1 : 0
                    ) ?   constants[1] != 0 : constants[0] != 0
            );
            if ( isNotNull ( groundItems ) && ! isNonZero ( groundItems.isEmpty() ? 1 : 0 ) ) {
                if ( isNonZero ( groundItems.stream().anyMatch(tileItem -> tileItem.getName().toLowerCase().contains(strings[7])) ? 1 : 0 ) ) {
                    TileItem target = groundItems.stream()
                            .filter(
                                    tileItem -> tileItem.getName().toLowerCase().contains(strings[6])
                            )
                            .findFirst()
                            .orElse ( null );
                    if ( isNull ( target ) )
                        return constants[0] != 0;

                    // Inventory is full: make room with the first item offering the wanted action
                    if ( isZero ( Inventory.getFreeSlots() ) ) {
                        Item freeing = Inventory.getFirst(
                                inventoryItem -> inventoryItem.hasAction(
                                        action -> strings[5].equals ( action )
                                )
                        );
                        if ( isNull ( freeing ) )
                            return constants[0] != 0;
                        freeing.interact(strings[2]);
                    }
                    target.interact(strings[3]);
                    sleep(constants[2]);
                    return constants[1] != 0;
                } else {
                    if ( isZero ( Inventory.getFreeSlots() ) )
                        return constants[0] != 0;

                    groundItems.get(constants[0]).interact(strings[4]);
                    sleep(constants[2]);
                    return constants[1] != 0;
                }
            } else
                return constants[0] != 0;
        }
        return constants[0] != 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isLessThan(int left,int right) {
        return left < right;
    }

    // Table of small integers used as indices, flags and sizes
    private static void initConstants() {
        constants = new int[10];
        {
            constants[0] = (0x74 ^ 0x22) & ~ (0x3a ^ 0x6c);
            constants[1] =  " ".length();
            constants[2] =  "  ".length();
            constants[3] =  "   ".length();
            constants[4] = (0x24 ^ 0x7f) ^ (0x6f ^ 0x30);
            constants[5] = 0x41 ^ 0x44;
            constants[6] = 0x79 ^ 0x3c ^ 0x17 ^ 0x54;
            constants[7] = 0x9c ^ 0x9b; constants[8] = 8;
            constants[9] = 9;
        }
    }

    private static void initStrings() {
        strings = new String[constants[9]];
        {
            strings[constants[0]] = decryptDes(
                    "",
                    ""
            );
            strings[constants[1]] = xorDecode(
                    "",
                    ""
            );
            strings[constants[2]] = xorDecode(
                    "",
                    ""
            );
            strings[constants[3]] = decryptWithDigestKey(
                    "",
                    ""
            );
            strings[constants[4]] = xorDecode(
                    "",
                    ""
            );
            strings[constants[5]] = xorDecode(
                    "",
                    ""
            );
            strings[constants[6]] = xorDecode(
                    "",
                    ""
            );
            strings[constants[7]] = decryptDes(
                    "",
                    ""
            );
            strings[constants[8]] = decryptWithDigestKey(
                    "",
                    ""
            );
        }
    }

    // Base64 text decrypted with DES, the key being the first 8 bytes of the key string's digest
    private static String decryptDes(String encoded,String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec ( Arrays.copyOf ( MessageDigest.getInstance ( "" ).digest ( key.getBytes ( StandardCharsets.UTF_8 ) ),
                    constants[8]
            ), "DES" );
            Cipher cipher = Cipher.getInstance ( "DES" );
            cipher.init ( constants[2], keySpec );
            return new String ( cipher.doFinal ( Base64.getDecoder ().decode ( encoded.getBytes ( StandardCharsets.UTF_8 ) ) ) ,
                    StandardCharsets.UTF_8
            );
        } catch ( Exception exception ) {
            exception.printStackTrace ();
            return null;
        }
    }

    // Base64 text decrypted with the full digest of the key string as key
    private static String decryptWithDigestKey(String encoded,String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec ( MessageDigest.getInstance ( "" ).digest ( key.getBytes ( StandardCharsets.UTF_8 ) ), "" );
            Cipher cipher = Cipher.getInstance ( "" );
            cipher.init ( constants[2], keySpec );
            return new String ( cipher.doFinal ( Base64.getDecoder ().decode ( encoded.getBytes ( StandardCharsets.UTF_8 ) ) ) ,
                    StandardCharsets.UTF_8
            );
        } catch ( Exception exception ) {
            exception.printStackTrace ();
            return null;
        }
    }

    // Base64 text XOR-ed with the repeating key
    private static String xorDecode(String encoded,String key) {
        encoded = new String ( Base64.getDecoder ().decode ( encoded.getBytes ( StandardCharsets.UTF_8 ) ),
                StandardCharsets.UTF_8
        );
        StringBuilder decoded= new StringBuilder () ;
        char[] keyChars=key.toCharArray ();
        int keyIndex= constants[0];
        char[] chars = encoded.toCharArray ();
        int length = chars.length;
        for ( int index= constants[0];isLessThan (index,length );index++ ) {
            char current= chars [ index ];
            decoded.append (
                    (char) ((int) current ^ ( int ) keyChars [ keyIndex%keyChars.length ] )
            );
            keyIndex++;
        }
        return  String.valueOf ( decoded );
    }

    static {
        initConstants();
        initStrings();
    }
}
