package gg.normetro.basics.rangingguild;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.events.InventoryChanged;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.DialogPacketTask;
import app.tasks.ShootingTargetTask;

@PluginDescriptor(
        name = "Squire Ranging Guild",
        description = "Ranging Guild Helper",
        enabledByDefault = false
)
@SquireUtil
public class SquireRangingGuild extends SquirePlugin {

    private boolean running;

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
                ShootingTargetTask.class,
                DialogPacketTask.class
        };
    }

    @Subscribe
    private void onChatMessage(ChatMessage message) {
        System.out.println(message.getMessage());
    }

    @Subscribe
    private void onWidgetLoaded(WidgetLoaded loaded) {
        if (isNonNull(net.unethicalite.api.widgets.Widgets.get(ints[5], ints[6]))) {
            if (isNonZero(net.unethicalite.api.widgets.Widgets.get(ints[5], ints[6]).getText().equalsIgnoreCase(strings[ints[1]]) ? 1 : 0)) {
                setRunning(ints[1] != 0);
            }
        }
    }

    protected void onStart() {
        InteractionManager.setHelper(ints[2] != 0);
        setRunning(ints[2] != 0);
    }

    protected void onStop() {
        InteractionManager.setHelper(ints[1] != 0);
        setRunning(ints[2] != 0);
    }

    @Subscribe
    private void onInventoryChanged(InventoryChanged changed) {
        if (intsEqual(changed.getItemId(), ints[3])) {
            setRunning(ints[2] != 0);
        }

        if (intsEqual(changed.getItemId(), ints[4])) {
            setRunning(ints[1] != 0);
        }

    }

    static {
        initInts();
        initStrings();
    }

    private static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[0], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean getRunning() {
        return this.running;
    }

    private static void initInts() {
        ints = new int[7];
        ints[0] = "  ".length();
        ints[1] = (0x53 ^ 0x45) & ~(0x47 ^ 0x51);
        ints[2] = " ".length();
        ints[3] = ~0x800 & 0xdb8;
        ints[4] = ~0x300d & 0x337f;
        ints[5] = 22 + 117 - 78 + 91 + (0x42 ^ 0x54) - (0x7c ^ 0x1f) + (31 + 120 - 92 + 97);
        ints[6] = 0xa7 ^ 0xa1;
    }

    private static void initStrings() {
        strings = new String[ints[2]];
        strings[ints[1]] = decryptBlowfish("", "");
    }

  private static boolean isNonNull(Object var0) {
      return var0 != null;
  }

  private static boolean intsEqual(int var0, int var1) {
      return var0 == var1;
  }

  private static boolean isNonZero(int var0) {
      return var0 != 0;
  }

  private static String[] strings;
  private static int[] ints;
}
