/*
 * Keeps a process-wide set of running Squire plugins. SquirePlugin's startUp adds each plugin and
 * its shutDown removes it, so stop() can shut all of them down at once.
 */
package gg.normetro.client;

import gg.normetro.client.plugins.SquirePlugin;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class Squire
{
	private static final Set<SquirePlugin> RUNNING = ConcurrentHashMap.newKeySet();

	private Squire()
	{
	}

	public static void started(SquirePlugin plugin)
	{
		RUNNING.add(plugin);
	}

	public static void stopped(SquirePlugin plugin)
	{
		RUNNING.remove(plugin);
	}

	/**
	 * Stops every running Squire plugin.
	 */
	public static void stop()
	{
		// Each forceStop leads through shutDown to stopped(), which removes the plugin during the
		// loop. Iterating a copy keeps the loop unaffected by those removals.
		new ArrayList<>(RUNNING).forEach(SquirePlugin::forceStop);
	}
}
