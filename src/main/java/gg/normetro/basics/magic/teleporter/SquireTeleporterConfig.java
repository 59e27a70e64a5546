/*
 * Holds which teleport the teleporter casts, under the squireteleporter group.
 */
package gg.normetro.basics.magic.teleporter;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import app.tasks.TeleportMode;

@ConfigGroup("squireteleporter")
public interface SquireTeleporterConfig extends Config
{
    @ConfigItem(position = 1,
            keyName = "teleport",
            name = "Teleport",
            description = "The teleport to cast, or the best castable one when progressive")
    default TeleportMode teleport()
    {
        // PROGRESSIVE carries no spell, so the best castable teleport has to be chosen from the
        // other TeleportMode constants.
        return TeleportMode.PROGRESSIVE;
    }
}
