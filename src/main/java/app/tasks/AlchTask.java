package app.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDescriptor(name = "Alching", priority = 2)
public class AlchTask extends Task {
    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static int[] intConstants;

    public boolean run() {
        if (isNull(Players.getLocal()) || isEqual(Players.getLocal().getAnimation(), AlchTask.intConstants[0])) {
            return AlchTask.intConstants[1] != 0;
        }

        Item item = Inventory.getFirst(Item::isNoted);

        if (isNull(item)) {
            // Fall back to the item in the fixed inventory slot
            item = Inventory.getFirst(candidate -> {
                int n;
                if (isEqual(candidate.getSlot(), AlchTask.intConstants[4])) {
                    n = AlchTask.intConstants[3];
                    "".length();

                    if (" ".length() == "   ".length()) {
                        return ((130 + 106 - 134 + 49 ^ 16 + 115 - 18 + 13) & (0xB5 ^ 0xC7 ^ (0x64 ^ 0x35) ^ -" ".length()) & (0xCF ^ 0x88 ^ (0xE4 ^ 0x8E) ^ -" ".length())) != 0;
                    }
                }
                else {
                    n = AlchTask.intConstants[1];
                }
                return (n & 1) != 0;
            });

            if (isNull(item)) {
                return AlchTask.intConstants[1] != 0;
            }
        }

        SpellBook.Standard standard;
        if (isGreaterOrEqual(Skills.getLevel(Skill.MAGIC), AlchTask.intConstants[2])) {
            standard = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;
            "".length();
            if (-(26 + 63 - -89 + 2 ^ 67 + 47 - 74 + 136) > 0) {
                return ((0xD0 ^ 0xA4 ^ (0x11 ^ 0x60)) & (0x24 ^ 0x10 ^ (0x51 ^ 0x60) ^ -" ".length())) != 0;
            }
        }
        else {
            standard = SpellBook.Standard.LOW_LEVEL_ALCHEMY;
        }

        Magic.cast(standard, item);
        return AlchTask.intConstants[3] != 0;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static void initIntConstants() {
        (intConstants = new int[5])[0] = -" ".length();
        intConstants[1] = (" ".length() & (" ".length() ^ -" ".length()));
        intConstants[2] = (0x48 ^ 0x7f);
        intConstants[3] = " ".length();
        intConstants[4] = (7 ^ 8);
    }

    static {
        initIntConstants();
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
}
