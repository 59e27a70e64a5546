/*
 * Ties the client's plugin lifecycle to a TaskManager. startUp marks the plugin running, registers
 * it with Squire and builds the tasks through the injector. It then runs the subclass's onStart,
 * and only after that starts the task thread. shutDown stops the manager before calling onStop, so
 * onStop runs once no more cycles start.
 */
package gg.normetro.client.plugins;

import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginManager;

/**
 * A plugin whose work is done by its tasks, run by its {@link TaskManager} while the plugin runs.
 */
public abstract class SquirePlugin extends Plugin
{
	@Getter
	private final TaskManager manager = new TaskManager();

	@Getter
	@Inject
	private EventBus eventBus;

	@Inject
	private PluginManager pluginManager;

	@Getter
	private Instant started;

	/**
	 * Volatile because startUp and shutDown write it while isRunning may be read from the task
	 * thread or any other thread.
	 */
	private volatile boolean running;

	protected SquirePlugin()
	{
	}

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	public boolean isRunning()
	{
		return running;
	}

	@Override
	protected void startUp()
	{
		started = Instant.now();
		running = true;
		Squire.started(this);
		// The tasks exist before onStart runs, and the thread starts only after it. State a
		// subclass sets in onStart is therefore in place for the first cycle.
		manager.load(injector, eventBus, tasks());
		onStart();
		manager.start(getClass().getSimpleName());
	}

	@Override
	protected void shutDown()
	{
		// Cleared first, so isRunning already reads false while the manager and the subclass are
		// being torn down.
		running = false;
		Squire.stopped(this);
		manager.stop();
		onStop();
	}

	/**
	 * Stops this plugin as the client would; safe from a task or an event handler.
	 */
	public void forceStop()
	{
		pluginManager.stopPlugin(this);
	}
}
