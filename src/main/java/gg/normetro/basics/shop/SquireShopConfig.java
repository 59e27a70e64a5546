/*
 * Declares the shop buyer's settings under the squireshop group: the item id to buy, the
 * shopkeeper NPC's id, and the stock level at which buying stops and the world is hopped.
 */
package gg.normetro.basics.shop;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squireshop")
public interface SquireShopConfig extends Config {
    @ConfigItem(position = 1,
        keyName = "buyItemId",
        name = "Item id",
        description = "The id of the item to buy")
    default int buyItemId() {
        return 0;
    }

    @ConfigItem(position = 2,
        keyName = "itemMinStock",
        name = "Minimum stock",
        description = "Stop buying and hop once the shop's stock is down to this")
    default int itemMinStock() {
        // With the default of 0, the stop point is an empty shop.
        return 0;
    }

    @ConfigItem(position = 3,
        keyName = "shopperId",
        name = "Shopkeeper id",
        description = "The id of the NPC that runs the shop")
    default int shopperId() {
        return 0;
    }
}
