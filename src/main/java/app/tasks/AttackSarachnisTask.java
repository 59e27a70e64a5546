package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.sarachnis.SarachnisConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(
        name = "Attacking"
)
public class AttackSarachnisTask extends Task {
    // Numeric constants: NPC id, lair area bounds, special attack orb widget, cipher mode and key length
    private static final int[] init = {-1, 1, 0, 8713, 1830, 9889, 24, 23, 160, 35, 2, 3, 4, 5, 6, 8};
    private static final String[] decr = new String[6];
    private final SarachnisConfig config;
    private int previousWeaponId = init[0];

    @Inject
    public AttackSarachnisTask(final SarachnisConfig config) {
        this.config = config;
    }

    public boolean run() {
        NPC npc = NPCs.getNearest(new int[]{init[3]});
        if (!new WorldArea(init[4], init[5], init[6], init[7], init[2]).contains(Players.getLocal())) {
            return init[2] != 0;
        }
        if (isNull(npc)) {
            return init[2] != 0;
        }
        if (isNotNull(npc) && npc.isDead()) {
            return init[2] != 0;
        }
        if (isNotSame(Players.getLocal().getInteracting(), npc)) {
            npc.interact(decr[init[2]]);
        }
        if (isZero(Combat.isSpecEnabled() ? 1 : 0) && isNotNull(Equipment.fromSlot(EquipmentInventorySlot.WEAPON)) && equals(Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId(), this.config.specWeapon().getItemId())) {
            final Widget special = Widgets.get(init[8], init[9]);
            if (isNotNull(special)) {
                System.out.println(decr[init[1]]);
                special.interact(init[2]);
            }
        }
        if (isNotNull(Players.getLocal().getInteracting())) {
            // Not enough energy: switch back to the weapon worn before the special attack weapon
            if (isLess(Combat.getSpecEnergy(), this.config.specWeapon().getEnergyCost())) {
                Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
                if (isNotNull(weapon) && notEquals(weapon.getId(), this.getPreviousWeaponId()) && isNonZero(Inventory.contains(new int[]{this.getPreviousWeaponId()}) ? 1 : 0)) {
                    Inventory.getFirst(new int[]{this.getPreviousWeaponId()}).interact(decr[init[10]]);
                }
            }
            if (isGreaterOrEqual(Combat.getSpecEnergy(), this.config.specWeapon().getEnergyCost())) {
                Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
                if (isNotNull(weapon) && notEquals(weapon.getId(), this.config.specWeapon().getItemId())) {
                    if (isNonZero(Inventory.contains(new int[]{this.config.specWeapon().getItemId()}) ? 1 : 0)) {
                        if (isZero(this.config.specWeapon().isTwoHanded() ? 1 : 0)) {
                            this.setPreviousWeaponId(weapon.getId());
                            Inventory.getFirst(new int[]{this.config.specWeapon().getItemId()}).interact(decr[init[11]]);
                        } else if (isNonZero(this.config.specWeapon().isTwoHanded() ? 1 : 0) && isGreater(Inventory.getFreeSlots(), init[10])) {
                            this.setPreviousWeaponId(weapon.getId());
                            Inventory.getFirst(new int[]{this.config.specWeapon().getItemId()}).interact(decr[init[12]]);
                        } else {
                            System.out.println(decr[init[13]]);
                        }
                    }
                }
            }
        }
        return init[1] != 0;
    }

    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int j = init[2];
        for(char c : encoded.toCharArray()) {
            decrypted.append((char)(c ^ keyChars[j % keyChars.length]));
            ++j;
        }
        return String.valueOf(decrypted);
    }

    public int getPreviousWeaponId() {
        return this.previousWeaponId;
    }

    private static String decryptCipher(String encoded, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(init[10], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyDes = Arrays.copyOf(keyBytes, init[15]);
            SecretKeySpec secretKey = new SecretKeySpec(keyDes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(init[10], secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        decr[init[2]] = AttackSarachnisTask.decryptCipher("", "");
        decr[init[1]] = AttackSarachnisTask.decryptXor("", "");
        decr[init[10]] = AttackSarachnisTask.decryptDes("", "");
        decr[init[11]] = AttackSarachnisTask.decryptXor("", "");
        decr[init[12]] = AttackSarachnisTask.decryptCipher("", "");
        decr[init[13]] = AttackSarachnisTask.decryptDes("", "");
    }

    public void setPreviousWeaponId(final int weaponId) {
        this.previousWeaponId = weaponId;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean equals(final int a, final int b) {
        return a == b;
    }

    private static boolean notEquals(final int a, final int b) {
        return a != b;
    }

    private static boolean isNotSame(final Object a, final Object b) {
        return a != b;
    }

    private static boolean isLess(final int a, final int b) {
        return a < b;
    }

    private static boolean isGreaterOrEqual(final int a, final int b) {
        return a >= b;
    }

    private static boolean isGreater(final int a, final int b) {
        return a > b;
    }
}
