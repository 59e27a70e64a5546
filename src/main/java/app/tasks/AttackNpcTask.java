package app.tasks;

import gg.normetro.basics.combat.CombatAssistant.CombatAssistant;
import gg.normetro.basics.combat.CombatAssistant.CombatAssistantConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Attacking")
public class AttackNpcTask extends Task {
    private final CombatAssistant assistant;
    private final CombatAssistantConfig config;

    private static String[] strings;

    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    @Inject
    public AttackNpcTask(final CombatAssistant assistant, final CombatAssistantConfig config) {
        this.assistant = assistant;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isNotNull(this.assistant.getTarget()) && !intsEqual(this.assistant.getTarget().getHealthRatio(), constants[1])) {
            return constants[0] != 0;
        }
        if (isNotNull(Players.getLocal().getInteracting())) {
            if (Players.getLocal().getInteracting() instanceof NPC)
                this.assistant.setTarget((NPC) Players.getLocal().getInteracting());
            System.out.println("Setting current NPC to " + Players.getLocal().getInteracting().getName());
            return constants[0] != 0;
        }
        final NPC target = Combat.getAttackableNPC(npc -> {
            int n;
            if (isNonZero(npc.getName().equals(this.config.npcName()) ? 1 : 0) && isAtMost(npc.distanceTo(Players.getLocal()), this.config.npcDistance())) {
                n = constants[2];
                " ".length();
                if ("   ".length() <= "  ".length()) {
                    return ((42 + 101 - 9 + 53 ^ 31 + 137 - 48 + 25) & (97 + 82 - 100 + 84 ^ 181 + 103 - 165 + 48) & " ".length()) != 0x0;
                }
            } else {
                n = constants[0];
            }
            return (n & 0x1) != 0x0;
        });
        if (isNotNull(target)) {
            System.out.println("Attacking: " + target.getName());
            target.interact(AttackNpcTask.strings[constants[0]]);
        }
        return constants[2] != 0;
    }

    private static void initStrings() {
        (AttackNpcTask.strings = new String[constants[2]])[constants[0]] = decryptBlowfish("Zfx/CUYc/V8=", "UjJpO");
    }


    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean intsEqual(final int n, final int n2) {
        return n == n2;
    }

    private static void initConstants() {
        (AttackNpcTask.constants = new int[4])[0] = 0;
        AttackNpcTask.constants[1] = -" ".length();
        AttackNpcTask.constants[2] = " ".length();
        AttackNpcTask.constants[3] = "  ".length();
    }

    private static String decryptBlowfish(String Enc, String sKey) {
        try {
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(sKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher dcipher = Cipher.getInstance("Blowfish");
            dcipher.init(constants[3], key);
            final byte[] clearText = dcipher.doFinal(Base64.getDecoder().decode(Enc.getBytes(StandardCharsets.UTF_8)));
            return new String(clearText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
