/*
 * Holds the id of the ground item to telegrab, under the squiretelegrab group.
 */
package gg.normetro.basics.magic.grab;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiretelegrab")
public interface SquireTelegrabConfig extends Config
{
    @ConfigItem(position = 1,
            keyName = "target",
            name = "Target",
            description = "The id of the ground item to telegrab")
    default int target()
    {
        // The id is a plain int, with no check that it names a ground item.
        return 245;
    }
}
