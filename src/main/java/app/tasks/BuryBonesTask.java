package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.loot.LooterConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Buying Bones")
public class BuryBonesTask extends Task {
  private final LooterConfig looterConfig;

  @Inject
  public BuryBonesTask(LooterConfig looterConfig) {
    this.looterConfig = looterConfig;
  }

  @Override
  public boolean run() {
    if (isZero(looterConfig.buryBones() ? 1 : 0)) {
      return false;
    }
    if (isNonZero(Inventory.contains(item -> item.getName().toLowerCase().contains(PRIMARY_MATCH_NAME)) ? 1 : 0)) {
      Inventory.getFirst(item -> item.getName().toLowerCase().contains(PRIMARY_PICK_NAME)).interact(PRIMARY_ACTION);
    }
    if (isNonZero(Inventory.contains(item -> item.getName().toLowerCase().contains(SECONDARY_MATCH_NAME)) ? 1 : 0)) {
      Inventory.getFirst(item -> item.getName().contains(SECONDARY_PICK_NAME)).interact(SECONDARY_ACTION);
    }
    return true;
  }

  private static final String PRIMARY_ACTION = decryptCipher("", "");

  private static final String SECONDARY_ACTION = decryptDes("", "");

  private static final String SECONDARY_PICK_NAME = decryptCipher("", "");

  private static final String SECONDARY_MATCH_NAME = decryptDes("", "");

  private static final String PRIMARY_PICK_NAME = xorDecode("", "");

  private static final String PRIMARY_MATCH_NAME = decryptCipher("", "");

  // Decodes a Base64 string and XORs it with the repeated key characters
  private static String xorDecode(String encoded, String key) {
    encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
        StandardCharsets.UTF_8);
    StringBuilder decoded = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = 0;
    for (char c : encoded.toCharArray()) {
      decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
      keyIndex++;
    }
    return String.valueOf(decoded);
  }

  // Decodes a Base64 string encrypted with a cipher keyed by the digest of the given key string
  private static String decryptCipher(String encoded, String key) {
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

  // Decodes a Base64 string encrypted with DES, using a key derived from the given key string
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

  private static boolean isNonZero(int integer) {
    return integer != 0;
  }

  private static boolean isZero(int integer) {
    return integer == 0;
  }
}
