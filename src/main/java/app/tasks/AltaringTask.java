package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.wilderness.altar.ChaosAltar;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.DialogOption;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(
  name = "Altaring"
)
public class AltaringTask extends Task {

  private final ChaosAltar plugin;
  private final Client client;

  @Inject
  public AltaringTask(ChaosAltar plugin, Client client) {
    this.plugin = plugin;
    this.client = client;
  }

  @Override
  public boolean run() {
    if (client.getGameState() != GameState.LOGGED_IN) {
      return false;
    }

    if (plugin.isLoggingOut()) {
      Game.logout();
      return true;
    }

    if (!Movement.isRunEnabled() && Movement.getRunEnergy() > 25) {
      Movement.toggleRun();
    }

    if (!Movement.shouldWalk()) {
      return false;
    }

    if (Dialog.isOpen()) {
      Dialog.invokeDialog(DialogOption.CHAT_OPTION_THREE, DialogOption.PLAIN_CONTINUE);
    }

    TileObject altar = TileObjects.getNearest(stringTable[0]);
    Item ess = Inventory.getFirst(i -> i.getName().contains(stringTable[4]) && !i.isNoted());

    if (altar != null && ess != null) {
      if (!Reachable.isInteractable(altar)) {
        return interactWithNearest();
      }

      ess.useOn(altar);
      return true;
    } else if(ess == null) {
      NPC roddeck = NPCs.getNearest(7995);
      Item noted = Inventory.getFirst(i -> i.getName().contains(stringTable[3]) && i.isNoted());
      if(roddeck == null || noted == null) {
        return false;
      }
      if(!Reachable.isInteractable(roddeck)) {
        return interactWithNearest();
      }
      noted.useOn(roddeck);
    }


    return false;
  }

  private boolean interactWithNearest() {
    TileObject stair = TileObjects.getNearest(stringTable[1]);
    if (stair == null) {
      return false;
    }

    stair.interact(stringTable[2]);
    sleep(3);
    return true;
  }

  private static int[] intConstants;
  private static String[] stringTable;




  /**
   * Decodes a Base64 string whose characters were XOR-ed with the given key.
   */
  private static String decodeXor(String input, String key) {
    input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder decrypted = new StringBuilder();
    char[] keys = key.toCharArray();
    int j = intConstants[0];

    for (char c : input.toCharArray()) {
      decrypted.append((char) (c ^ keys[j % keys.length]));
      j++;
    }

    return String.valueOf(decrypted);
  }

  private static String decryptCipher(String string, String key) {
    try {
      SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(intConstants[3], secretKey);

      return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private static String decryptDes(String string, String key) {
    try {
      SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
      Cipher des = Cipher.getInstance("DES");
      des.init(intConstants[3], desKey);

      return new String(des.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }


  private static void initString_Table() {
    stringTable = new String[intConstants[7]];
    stringTable[intConstants[0]] = decryptDes("", "");
    stringTable[intConstants[1]] = decryptDes("", "");
    stringTable[intConstants[3]] = decodeXor("", "");
    stringTable[intConstants[5]] = decryptCipher("", "");
    stringTable[intConstants[6]] = decryptCipher("", "");
  }
  private static void initInt_Constants() {
    intConstants = new int[9];
    intConstants[0] = 0;
    intConstants[1] = 1;
    intConstants[2] = 25;
    intConstants[3] = 2;
    intConstants[4] = 7995;
    intConstants[5] = 3;
    intConstants[6] = 4;
    intConstants[7] = 5;
    intConstants[8] = 8;
  }
  static {
    initInt_Constants();
    initString_Table();
  }
}
