/*
 * Registers a cooking plugin with two tasks, banking first and cooking second. It supplies
 * CookingConfig through Guice and turns the InteractionManager helper on while the plugin runs.
 */
package gg.normetro.basics.cooking;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.BankCookablesTask;
import app.tasks.CookTask;

@PluginDescriptor(
	name = "Squire Cooker",
	enabledByDefault = false
)
@SquireUtil
public class Cooker extends SquirePlugin
{
	private static int[] constants;
	static
	{
		initConstants();
	}
	
	@Override
	protected Class<?>[] tasks()
	{
		return new Class<?>[] {BankCookablesTask.class, CookTask.class};
	}
	
	private static void initConstants()
	{
		constants = new int[3];
		constants[0] = 2;
		// Evaluates to 0 (0x57 & ~0x57), so onStop passes false while onStart passes true from
		// constants[2].
		constants[1] = (0x73 ^ 0x24) & ~(0x77 ^ 0x20);
		constants[2] = 1;
	}
	
	/**
	 * Lets Guice inject CookingConfig into the tasks, read through the config manager.
	 */
	@Provides
	protected CookingConfig getCookingConfig(ConfigManager configManager)
	{
		return configManager.getConfig(CookingConfig.class);
	}
	
	protected void onStart()
	{
		InteractionManager.setHelper(constants[2] != 0);
	}
	
	protected void onStop()
	{
		InteractionManager.setHelper(constants[1] != 0);
	}
}
