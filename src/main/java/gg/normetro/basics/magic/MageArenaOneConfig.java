/*
 * Picks the god spell to cast at the attacker, under the squiremagearenaone group.
 */
package gg.normetro.basics.magic;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.unethicalite.api.magic.SpellBook;

@ConfigGroup("squiremagearenaone")
public interface MageArenaOneConfig extends Config
{
    @ConfigItem(position = 1,
            keyName = "spell",
            name = "Spell",
            description = "The god spell to cast at the attacker")
    default SpellBook.Standard spell()
    {
        // The type is the whole standard spellbook, so nothing here limits the choice to god
        // spells.
        return SpellBook.Standard.SARADOMIN_STRIKE;
    }
}
