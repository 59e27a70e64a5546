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

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDescriptor(name = "Alching loot")
public class AlchLootTask extends Task {
  private static final String ITEM_ID_SEPARATOR = decryptDes("", "");

  private final LooterConfig looterConfig;

  @Inject
  public AlchLootTask(LooterConfig looterConfig) {

    this.looterConfig = looterConfig;
  }

  @Override
  public boolean run() {
    int[] alchItems = parseAlchItemIds();
    Item firstItem = Inventory.getFirst(alchItems);
    if (isNull(firstItem)) {
      return false;
    }
    if (isZero(SpellBook.Standard.HIGH_LEVEL_ALCHEMY.canCast() ? 1 : 0)) {
      return false;
    }
    Magic.cast(SpellBook.Standard.HIGH_LEVEL_ALCHEMY, firstItem);
    sleep(4);
    return true;
  }

  private int[] parseAlchItemIds() {
    if (isNonZero(looterConfig.alch().isEmpty() ? 1 : 0)) {
      return new int[0];
    }
    String[] split = looterConfig.alch().split(ITEM_ID_SEPARATOR);
    int[] ids = new int[split.length];
    for (int i = 0; i < split.length; i++) {
      ids[i] = Integer.parseInt(split[i].trim());
    }

    return ids;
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

  private static boolean isNull(Object object) {
    return object == null;
  }

  private static boolean isNonZero(int integer) {
    return integer != 0;
  }

  private static boolean isZero(int integer) {
    return integer == 0;
  }
}
