package gg.normetro.basics.shop;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;

import net.runelite.api.coords.WorldArea;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.Players;

import app.tasks.ShopBankingTask;
import app.tasks.BuyShopItemsTask;
import app.tasks.OpenPackTask;

@PluginDescriptor(name = "Squire Shop Buyer", description = "Automatically buys items from the shop", tags = {
        "squire", "shop", "buy",
        "auto", "auto-buy", "auto buy", "auto shop", "auto shop buy"
}, enabledByDefault = false)
public class SquireShopBuyer extends SquirePlugin {
    private WorldArea area;

    public WorldArea getArea() {
        return this.area;
    }

    protected void onStop() {
    }

    @Provides
    SquireShopConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireShopConfig.class);
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    protected Class<?>[] tasks() {
        Class[] classArray = new Class[constants[0]];
        classArray[constants[1]] = BuyShopItemsTask.class;
        classArray[constants[2]] = OpenPackTask.class;
        classArray[constants[3]] = ShopBankingTask.class;
        return classArray;
    }

    public void setArea(WorldArea worldArea) {
        this.area = worldArea;
    }

    protected void onStart() {
        if (isNull(this.area) && isNotNull(Players.getLocal())) {
            this.area = Players.getLocal().getWorldArea();
        }
    }

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 0xf9 ^ 0xfa;
        constants[1] = (0x17 ^ 0x7) & ~(0x98 ^ 0x88);
        constants[2] = 0x4 ^ 0x5;
        constants[3] = 61 - 63 + 31 - 29 + 116 - 114;
    }

    private static int[] constants;

    static {
        initConstants();
    }
}
