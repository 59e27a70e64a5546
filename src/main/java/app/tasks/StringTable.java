/*
 * Builds three public keyword tables once, in the static initializer. initConstants fills an index
 * table, then initEncodedStrings fills a 31-entry string table through the AES, DES and XOR
 * helpers. The static block copies consecutive runs of that table into MISC_KEYWORDS (19 entries),
 * WEAPON_KEYWORDS (4) and ARMOUR_KEYWORDS (8). This order is required because each helper, every
 * array size and every index reads constants. Every method is private, so the keyword arrays are
 * the class's only output.
 */
package app.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringTable {

    /**
     * Filled once during class initialization and exposed as plain public arrays, so any caller
     * can read or overwrite their entries.
     */
    public static String[] WEAPON_KEYWORDS, ARMOUR_KEYWORDS, MISC_KEYWORDS;
    private static int[] constants;
    /**
     * Working table of 31 entries that the keyword arrays are sliced from; it stays referenced
     * after initialization.
     */
    private static String[] encodedStrings;

    private static void initConstants() {
        constants = new int[32];
        // + and - bind tighter than ^, so this is 155 ^ 136 = 19, which sizes MISC_KEYWORDS and
        // indexes encodedStrings entry 19.
        constants[0] = 146 + 104 - 118 + 23 ^ 61 + 13 - -62 + 0;
        // 3^0x52 and 0xDC^0x8D are both 0x51, so x & ~x gives 0.
        constants[1] = (3 ^ 0x52) & ~(0xDC ^ 0x8D);
        // From here constants[k] is k-1 up to constants[19] = 18, e.g. 0x44^0x40 below is 4;
        // constants[20] through [31] each equal their own index.
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = "   ".length();
        constants[5] = 0x44 ^ 0x40;
        constants[6] = 63 + 70 - 29 + 37 ^ 52 + 122 - 99 + 61;
        constants[7] = 0xC8 ^ 0xBB ^ (0x3D ^ 0x48);
        constants[8] = 26 + 42 - -4 + 60 ^ 74 + 26 - 72 + 103;
        constants[9] = 0x33 ^ 0x3B;
        constants[10] = 0x6D ^ 0x62 ^ (0x6C ^ 0x6A);
        constants[11] = 0x3A ^ 0x30;
        constants[12] = 0x3E ^ 0x35;
        constants[13] = 0 + 94 - 17 + 98 ^ 156 + 160 - 265 + 112;
        constants[14] = 0x11 ^ 0x79 ^ (0xEE ^ 0x8B);
        constants[15] = 0xDB ^ 0x85 ^ (0x7D ^ 0x2D);
        constants[16] = 0x95 ^ 0x83 ^ (0x31 ^ 0x28);
        // 184 ^ 168 = 16, which keeps the k-1 pattern for index 17.
        constants[17] = 80 + 73 - -9 + 22 ^ 96 + 80 - 146 + 138;
        constants[18] = 117 + 44 - 20 + 73 ^ 71 + 25 - -14 + 89;
        constants[19] = 0xA8 ^ 0xBA;
        constants[20] = 0x72 ^ 0x66;
        constants[21] = 162 + 12 - 104 + 93 ^ 9 + 179 - 134 + 128;
        constants[22] = 65 + 203 - 76 + 16 ^ 37 + 19 - -15 + 127;
        constants[23] = 0x12 ^ 0x5;
        constants[24] = 0x2D ^ 0x35;
        constants[25] = 0x3A ^ 0x23;
        constants[26] = 0xCD ^ 0xA9 ^ (0x3D ^ 0x43);
        constants[27] = 0x6E ^ 0x75;
        constants[28] = 0x7C ^ 0xE ^ (0xE ^ 0x60);
        constants[29] = 0x11 ^ 0xC;
        constants[30] = 0x67 ^ 0x47 ^ (0xA0 ^ 0x9E);
        constants[31] = 0x49 ^ 0x56;
    }

    private static String decryptAes(String encoded, String key) {
        try {
            // The key is a digest of the key text's UTF-8 bytes, the input is Base64 text, and the
            // plaintext is read back as UTF-8; any failure is printed and yields null.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // Keeps the first constants[9] = 8 bytes of the digest, the key length DES takes; any
            // exception prints its stack trace and returns null.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static {
        // Must come before everything else here, because the helpers, every array length and every
        // index read constants.
        initConstants();
        initEncodedStrings();
        // Length 19, filled from encodedStrings entries 0 through 18 at the same positions.
        MISC_KEYWORDS = new String[constants[0]];
        MISC_KEYWORDS[constants[1]] = encodedStrings[constants[1]];
        MISC_KEYWORDS[constants[2]] = encodedStrings[constants[2]];
        MISC_KEYWORDS[constants[3]] = encodedStrings[constants[3]];
        MISC_KEYWORDS[constants[4]] = encodedStrings[constants[4]];
        MISC_KEYWORDS[constants[5]] = encodedStrings[constants[5]];
        MISC_KEYWORDS[constants[6]] = encodedStrings[constants[6]];
        MISC_KEYWORDS[constants[7]] = encodedStrings[constants[7]];
        MISC_KEYWORDS[constants[8]] = encodedStrings[constants[8]];
        MISC_KEYWORDS[constants[9]] = encodedStrings[constants[9]];
        MISC_KEYWORDS[constants[10]] = encodedStrings[constants[10]];
        MISC_KEYWORDS[constants[11]] = encodedStrings[constants[11]];
        MISC_KEYWORDS[constants[12]] = encodedStrings[constants[12]];
        MISC_KEYWORDS[constants[13]] = encodedStrings[constants[13]];
        MISC_KEYWORDS[constants[14]] = encodedStrings[constants[14]];
        MISC_KEYWORDS[constants[15]] = encodedStrings[constants[15]];
        MISC_KEYWORDS[constants[16]] = encodedStrings[constants[16]];
        MISC_KEYWORDS[constants[17]] = encodedStrings[constants[17]];
        MISC_KEYWORDS[constants[18]] = encodedStrings[constants[18]];
        MISC_KEYWORDS[constants[19]] = encodedStrings[constants[19]];
        // Length constants[5] = 4; its entries come from encodedStrings 19 (through constants[0]),
        // 20, 21 and 22.
        WEAPON_KEYWORDS = new String[constants[5]];
        WEAPON_KEYWORDS[constants[1]] = encodedStrings[constants[0]];
        WEAPON_KEYWORDS[constants[2]] = encodedStrings[constants[20]];
        WEAPON_KEYWORDS[constants[3]] = encodedStrings[constants[21]];
        WEAPON_KEYWORDS[constants[4]] = encodedStrings[constants[22]];
        // Length constants[9] = 8, filled from encodedStrings 23 through 30 in order.
        ARMOUR_KEYWORDS = new String[constants[9]];
        ARMOUR_KEYWORDS[constants[1]] = encodedStrings[constants[23]];
        ARMOUR_KEYWORDS[constants[2]] = encodedStrings[constants[24]];
        ARMOUR_KEYWORDS[constants[3]] = encodedStrings[constants[25]];
        ARMOUR_KEYWORDS[constants[4]] = encodedStrings[constants[26]];
        ARMOUR_KEYWORDS[constants[5]] = encodedStrings[constants[27]];
        ARMOUR_KEYWORDS[constants[6]] = encodedStrings[constants[28]];
        ARMOUR_KEYWORDS[constants[7]] = encodedStrings[constants[29]];
        ARMOUR_KEYWORDS[constants[8]] = encodedStrings[constants[30]];
    }

    private static void initEncodedStrings() {
        // constants[31] gives 31 slots. Indices 0 through 18 come from constants[1..19], index 19
        // from constants[0], and 20 to 30 from their own constants, so each slot is written
        // exactly once.
        encodedStrings = new String[constants[31]];
        encodedStrings[constants[1]] = decryptDes("", "");
        encodedStrings[constants[2]] = decryptAes("", "");
        encodedStrings[constants[3]] = decryptAes("", "");
        encodedStrings[constants[4]] = decryptXor("", "");
        encodedStrings[constants[5]] = decryptDes("", "");
        encodedStrings[constants[6]] = decryptAes("", "");
        encodedStrings[constants[7]] = decryptDes("", "");
        encodedStrings[constants[8]] = decryptAes("", "");
        encodedStrings[constants[9]] = decryptDes("", "");
        encodedStrings[constants[10]] = decryptAes("", "");
        encodedStrings[constants[11]] = decryptAes("", "");
        encodedStrings[constants[12]] = decryptAes("", "");
        encodedStrings[constants[13]] = decryptAes("", "");
        encodedStrings[constants[14]] = decryptDes("", "");
        encodedStrings[constants[15]] = decryptDes("", "");
        encodedStrings[constants[16]] = decryptAes("", "");
        encodedStrings[constants[17]] = decryptDes("", "");
        encodedStrings[constants[18]] = decryptAes("", "");
        encodedStrings[constants[19]] = decryptAes("", "");
        encodedStrings[constants[0]] = decryptDes("", "");
        encodedStrings[constants[20]] = decryptDes("", "");
        encodedStrings[constants[21]] = decryptAes("", "");
        encodedStrings[constants[22]] = decryptXor("", "");
        encodedStrings[constants[23]] = decryptDes("", "");
        encodedStrings[constants[24]] = decryptAes("", "");
        encodedStrings[constants[25]] = decryptDes("", "");
        encodedStrings[constants[26]] = decryptAes("", "");
        encodedStrings[constants[27]] = decryptAes("", "");
        encodedStrings[constants[28]] = decryptXor("", "");
        encodedStrings[constants[29]] = decryptDes("", "");
        encodedStrings[constants[30]] = decryptXor("", "");
    }

    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Starts at key index constants[1] = 0 and steps once per character, cycling the key; it
        // needs at least one key character when the decoded text is non-empty, since k % length
        // divides by the key length.
        int k = constants[1];
        for (final char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[k % keyChars.length]));
            k++;
        }
        return sb.toString();
    }
}
