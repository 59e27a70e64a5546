/*
 * Declares a hidden plugin, off by default, whose start and stop hooks do nothing.
 */
package gg.normetro.basics.cox;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import net.runelite.client.plugins.PluginDescriptor;

@PluginDescriptor(name = "Squire COX Helper", enabledByDefault = false, hidden = true)
@SquireUtil
public class SquireCoxHelper extends SquirePlugin {
	private static int[] constants;

	static {
		initConstants();
	}

	protected void onStop() {
	}

	protected void onStart() {
	}

	@SuppressWarnings({
		"unchecked", "rawtypes"
	})
	protected Class<?>[] tasks() {
		return new Class[constants[0]];
	}

	private static void initConstants() {
		constants = new int[1];
		// 3 & ~3 is 0, so tasks() returns an empty array and the plugin runs no tasks.
		constants[0] = 3 & ~3;
	}
}
