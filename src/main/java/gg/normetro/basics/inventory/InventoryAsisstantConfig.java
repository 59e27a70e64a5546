/*
 * Settings for dropping items under the squireinventoryassistant group: the item ids to drop, kept
 * as one string, and the count that starts dropping.
 */
package gg.normetro.basics.inventory;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireinventoryassistant")
public interface InventoryAsisstantConfig extends Config {
    @ConfigItem(position = 0,
            keyName = "itemsToDrop",
            name = "Items to drop",
            description = "The item ids to drop")
    default String itemsToDrop() {
        // The ids are stored as a single string rather than a list.
        return "";
    }

    @ConfigItem(position = 1,
            keyName = "amountToDrop",
            name = "Amount",
            description = "Start dropping once the inventory holds this many of the items")
    default int amountToDrop() {
        // The default of 28 equals a full inventory, so dropping starts only once every slot holds
        // one of the listed items.
        return 28;
    }
}
