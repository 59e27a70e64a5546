/*
 * Settings for prayer flicking under the squireprayflicker group: a toggle key, a combat-only
 * limit, and what happens to quick prayer when flicking stops.
 */
package gg.normetro.basics.prayer.prayerflicker;

import java.awt.event.KeyEvent;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Keybind;

@ConfigGroup("squireprayflicker")
public interface PrayFlickerConfig extends Config
{
    @ConfigItem(position = 1,
            keyName = "flickHotkey",
            name = "Flick hotkey",
            description = "The key that turns flicking on and off")
    default Keybind flickHotkey()
    {
        // An undefined key code with no modifiers leaves flicking without a hotkey until one is
        // set.
        return new Keybind(KeyEvent.VK_UNDEFINED, 0);
    }

    @ConfigItem(position = 2,
            keyName = "flickInCombat",
            name = "Only in combat",
            description = "Flick only while in combat")
    default boolean flickInCombat()
    {
        // This is off by default, so flicking is not limited to combat.
        return false;
    }

    @ConfigItem(position = 3,
            keyName = "keepPrayerOn",
            name = "Keep prayer on",
            description = "What to do with quick prayer when flicking is turned off")
    default boolean keepPrayerOn()
    {
        // Per its description, this decides whether quick prayer stays on or goes off when
        // flicking is turned off.
        return false;
    }
}
