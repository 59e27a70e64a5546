package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Spell;
import net.unethicalite.api.magic.SpellBook;

@TaskDescriptor(name = "Stunning", priority = 3)
public class StunTask extends Task {
    private static final Spell[] spells = new Spell[4];
    private static final String[] npcNames = new String[2];
    static {
        spells[0] = SpellBook.Standard.STUN;
        spells[1] = SpellBook.Standard.ENFEEBLE;
        spells[2] = SpellBook.Standard.VULNERABILITY;
        spells[3] = SpellBook.Standard.CURSE;

        npcNames[0] = decodeXorB64("", "");
        npcNames[1] = decrypt("", "");
    }

    @Override
    public boolean run() {
        Player player = Players.getLocal();
        if (player == null || player.getAnimation() != -1) return false;
        NPC target;
        target = NPCs.getNearest(npc -> npc.getName().equals(npcNames[1]) && npc.getInteracting() == player);
        if (target == null) {
            target = NPCs.getNearest(npc -> npc.getName().equals(npcNames[0]) && npc.getInteracting() == null);
            if (target == null) return false;
        }

        // Use the first spell that can be cast, falling back to the last one
        Spell spell = spells[0];
        for (int i = 1; i < spells.length && !spell.canCast(); ++i)
            spell = spells[i];
        spell.castOn(target);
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

    private static String decrypt(String iv, String password) {
        try {
            SecretKeySpec skc = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
            byte[] dec = iv.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("");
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
