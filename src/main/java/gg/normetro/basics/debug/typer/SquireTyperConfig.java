/*
 * Holds a line to type and the number of game ticks to wait between lines, under the squiretyper
 * group.
 */
package gg.normetro.basics.debug.typer;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squiretyper")
public interface SquireTyperConfig extends Config {
    @ConfigItem(position = 1,
        keyName = "msg",
        name = "Message",
        description = "The line to type")
    default String msg() {
        return "";
    }

    @ConfigItem(position = 2,
        keyName = "tickDelay",
        name = "Tick delay",
        description = "Ticks to wait between lines")
    default int tickDelay() {
        // Ten ticks pass between lines.
        return 10;
    }
}
