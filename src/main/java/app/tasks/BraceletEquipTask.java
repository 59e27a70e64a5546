package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Equipping bracelets")
public class BraceletEquipTask extends Task {

    @Override
    public boolean run() {
        Item gloves = Equipment.fromSlot(EquipmentInventorySlot.GLOVES);
        if (Objects.nonNull(gloves) && Objects.nonNull(gloves.getName()))
            return false;

        Item item = Inventory.getFirst(constants[2], constants[4]);
        if (Objects.isNull(item))
            return false;

        item.interact(actionLabels[0], actionLabels[1], actionLabels[2]);
        return true;
    }

    private static String[] actionLabels;

    private static int[] constants;

    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    private static String decodeXorString(String encryptedStr, String key) {
        int i;
        encryptedStr = new String(Base64.getDecoder().decode(encryptedStr.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int encryptKeyIndex = constants[0];
        char[] inputStrChars = encryptedStr.toCharArray();
        int inputStrLength = inputStrChars.length;
        int decryptKeyIndex = constants[0];
        while (BraceletEquipTask.lessThan(decryptKeyIndex, inputStrLength)) {
            i = inputStrChars[decryptKeyIndex];
            stringBuilder.append((char) (i ^ keyChars[encryptKeyIndex % keyChars.length]));
            encryptKeyIndex++;
            ++decryptKeyIndex;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isNotNull(Object inputObj) {
        return inputObj != null;
    }

    private static String decryptDesString(String encryptedBase64, String key) {
        try {
            byte[] salt = MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec cipherKey = new SecretKeySpec(salt, "");
            Cipher cipherInstance = Cipher.getInstance("");
            cipherInstance.init(Cipher.DECRYPT_MODE, cipherKey);
            byte[] encryptedBytes = Base64.getDecoder()
                    .decode(encryptedBase64.getBytes(StandardCharsets.UTF_8));
            return new String(cipherInstance.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = (30 ^ 0x31 ^ (43 ^ 45)) & (0x8c ^ 0xbd ^ (0x45 ^ 0x4b) ^ -" ".length());
        constants[1] = "  ".length();
        constants[2] = ~0x2140 & 0x73ff;
        constants[3] = " ".length();
        constants[4] = ~0x2d42 & 0x7ffb;
        constants[5] = "   ".length();
    }

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        actionLabels = new String[constants[5]];
        BraceletEquipTask.actionLabels[constants[0]] = BraceletEquipTask.decryptDesString("", "");
        BraceletEquipTask.actionLabels[constants[3]] = BraceletEquipTask.decodeXorString("", "");
        BraceletEquipTask.actionLabels[constants[1]] = BraceletEquipTask.decodeXorString("", "");
    }

    private static boolean isNull(Object inputObj) {
        return inputObj == null;
    }
}
