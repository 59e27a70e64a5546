/*
 * Holds the single tree setting under the squirechopburn group. The chosen TreeType supplies both
 * the object name to chop and the log name to burn.
 */
package gg.normetro.basics.chopburn;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import app.tasks.TreeType;

@ConfigGroup("squirechopburn")
public interface ChopBurnConfig extends Config {

    @ConfigItem(position = 1,
            keyName = "tree",
            name = "Tree",
            description = "The tree to chop and whose logs to burn")
    default TreeType tree() {
        // The default is the plain tree, whose logs are just "Logs".
        return TreeType.TREE;
    }
}
