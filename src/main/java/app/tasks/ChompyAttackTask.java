package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDescriptor(name = "Attacking Chompy", priority = 100, blocking = true)
public class ChompyAttackTask extends Task {
    private static final String[] npcNames = new String[4];
    static {
        npcNames[0] = decryptDes("", "");
        npcNames[1] = decodeXorB64("", "");
        npcNames[2] = decryptDes("", "");
        npcNames[3] = decodeXorB64("", "");
    }

    @Override
    public boolean run() {
        NPC attackableNpc = Combat.getAttackableNPC(npc -> npc.getName().equals(npcNames[1]) && !npc.isDead() && npc.hasAction(npcNames[2]) && !npc.hasAction(npcNames[3]));
        if (Players.getLocal().getAnimation() == 1026) return false;
        if (Players.getLocal().getInteracting() != null) return false;
        if (attackableNpc == null) return false;

        attackableNpc.interact(npcNames[0]);
        sleep(2);
        return true;
    }

    private static String decodeXorB64(String message, String key) {
        message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChar = key.toCharArray();
        int kI = 0;
        for (char c : message.toCharArray())
            sb.append((char) (c ^ keyChar[kI++ % keyChar.length]));
        return String.valueOf(sb);
    }

    private static String decryptDes(String message, String password) {
        try {
            SecretKeySpec skc = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            byte[] dec = message.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, skc);
            dec = Base64.getDecoder().decode(dec);
            dec = cipher.doFinal(dec);
            return new String(dec, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
