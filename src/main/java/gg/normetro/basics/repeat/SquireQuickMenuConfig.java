/*
 * Holds the item ids that get a quick alch menu entry, under the squirequickmenu group.
 */
package gg.normetro.basics.repeat;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirequickmenu")
public interface SquireQuickMenuConfig extends Config {
    @ConfigItem(position = 1,
        keyName = "quickAlch",
        name = "Quick alch items",
        description = "The ids of the items that get a quick alch menu entry")
    default String quickAlch() {
        // The ids are kept as one string.
        return "";
    }
}
