package app.tasks;

import gg.normetro.basics.secondaries.SecondariesPlugin;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Cast Bloom")
public class CastBloomTask extends Task {
  private final SecondariesPlugin secondariesPlugin;
  private int lastCastTick = 0;

  @Inject
  public CastBloomTask(SecondariesPlugin secondariesPlugin) {
    this.secondariesPlugin = secondariesPlugin;
  }

  @Override
  public boolean run() {
    WorldPoint castPoint = secondariesPlugin.getCastPoint();
    if (isNull(castPoint)) {
      return false;
    }
    Player player = Players.getLocal();
    if (isNull(player)) {
      return false;
    }
    int gameTick = Static.getClient().getTickCount();
    if (isNonZero(Inventory.isFull() ? 1 : 0) || isZero(Prayers.getPoints()) || isAtMost(gameTick - lastCastTick, 4)) {
      return false;
    }
    if (isZero(castPoint.isInScene(Static.getClient()) ? 1 : 0)) {
      Movement.walkTo(castPoint);
      return true;
    }
    WorldPoint playerWorldLocation = player.getWorldLocation();
    if (isZero(playerWorldLocation.equals(castPoint) ? 1 : 0)
        && isEqual(playerWorldLocation.getRegionID(), castPoint.getRegionID())) {
      Movement.walk(castPoint);
      return true;
    }
    if (isZero(playerWorldLocation.equals(castPoint) ? 1 : 0)) {
      return false;
    }
    Predicate<Item> filter = (Item item) -> isNotNull(item) && isNotNull(item.getActions())
        && isNonZero(Arrays.stream(item.getActions()).anyMatch(action -> isNotNull(action) && isNonZero(action.contains(FILTER_ACTION) ? 1 : 0)) ? 1 : 0);
    Item item = Inventory.getFirst(filter);
    if (isNull(item)) {
      item = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
      if (isZero(filter.test(item) ? 1 : 0)) {
        return false;
      }
    }
    item.interact(action -> isNotNull(action) && isNonZero(action.contains(INTERACT_ACTION) ? 1 : 0));
    lastCastTick = gameTick;
    return true;
  }

  private static final String INTERACT_ACTION = decryptCipher("", "");

  private static final String FILTER_ACTION = decryptCipher("", "");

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

  private static boolean isAtMost(int integer, int integer2) {
    return integer <= integer2;
  }

  private static boolean isNotNull(Object object) {
    return object != null;
  }

  private static boolean isZero(int integer) {
    return integer == 0;
  }

  private static boolean isNull(Object object) {
    return object == null;
  }

  private static boolean isEqual(int firstInt, int secondInt) {
    return firstInt == secondInt;
  }

  private static boolean isNonZero(int integer) {
    return integer != 0;
  }
}
