/*
 * Settings for reacting when another player appears, under the squirerelog group. The options
 * choose between logging out and hopping, limit hops to listed worlds, delay the relog and
 * optionally change world on relog, and can notify instead.
 */
package gg.normetro.basics.log;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirerelog")
public interface RelogConfig extends Config {
    @ConfigItem(position = 1,
        keyName = "logOutPlayer",
        name = "Log out on player",
        description = "Log out, instead of hopping, when another player appears")
    default boolean logOutPlayer() {
        // This is off by default, so hopping is the reaction unless it is turned on.
        return false;
    }

    @ConfigItem(position = 2,
        keyName = "hopSpecificWorlds",
        name = "Hop to specific worlds",
        description = "Hop only to the worlds listed below")
    default boolean hopSpecificWorlds() {
        // When this is on, only the worlds string below is used.
        return false;
    }

    @ConfigItem(position = 3,
        keyName = "worlds",
        name = "Worlds",
        description = "The worlds to hop to")
    default String worlds() {
        // The world list is kept as one string.
        return "";
    }

    @ConfigItem(position = 4,
        keyName = "delayedRelog",
        name = "Delayed relog",
        description = "Wait before logging back in")
    default boolean delayedRelog() {
        // relogDelay only applies while this is on.
        return false;
    }

    @ConfigItem(position = 5,
        keyName = "relogDelay",
        name = "Relog delay",
        description = "Minutes to wait before logging back in")
    default int relogDelay() {
        // The delay is in minutes, so 5 means five minutes before logging back in.
        return 5;
    }

    @ConfigItem(position = 6,
        keyName = "worldHopRelog",
        name = "Hop on relog",
        description = "Log back in on another world")
    default boolean worldHopRelog() {
        // This logs back in on a different world than the one left.
        return false;
    }

    @ConfigItem(position = 7,
        keyName = "notifyPlayer",
        name = "Notify on player",
        description = "Notify when another player appears")
    default boolean notifyPlayer() {
        // Per its description, this notifies the user when another player appears.
        return false;
    }
}
