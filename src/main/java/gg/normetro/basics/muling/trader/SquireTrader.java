package gg.normetro.basics.muling.trader;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.plugins.PluginDescriptor;

import app.tasks.TradingTask;

@SquireUtil
@PluginDescriptor(
        name = "Squire Trader",
        description = "Offers entire inventory for trade menu",
        enabledByDefault = false
)
public class SquireTrader extends SquirePlugin
{
	@Override
	protected void onStart() {

	}

	@Override
	protected void onStop() {

	}

	@Override
	protected Class<?>[] tasks()
	{
		return new Class<?>[]{TradingTask.class};
	}
}
