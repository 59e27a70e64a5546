/*
 * Base class for the steps a TaskManager runs. Its sleep helpers block on the manager's tick
 * counter. Once the manager stops, they throw its stop error, which ends the current cycle partway
 * through the task.
 */
package gg.normetro.client.plugins.fw;

import java.util.function.BooleanSupplier;

/**
 * One step of a plugin's work, run by its {@link TaskManager} once per cycle.
 */
public abstract class Task
{
	/**
	 * Set by TaskManager.load. On a task that was never loaded, the sleep methods throw a
	 * NullPointerException.
	 */
	TaskManager manager;

	/**
	 * @return true when the task acted this cycle
	 */
	public abstract boolean run();

	/**
	 * Waits the given number of game ticks.
	 */
	protected void sleep(int ticks)
	{
		manager.awaitTick(manager.getTick() + ticks);
	}

	/**
	 * Waits while the condition holds, at most the given number of game ticks.
	 */
	protected void sleepWhile(int ticks, BooleanSupplier condition)
	{
		// The limit counts from the tick when waiting begins. At tick 10 with ticks 3, the loop
		// waits through ticks 11, 12 and 13 at most, and returns as soon as the condition is
		// false.
		long end = manager.getTick() + ticks;
		while (manager.getTick() < end && condition.getAsBoolean())
		{
			manager.awaitTick(manager.getTick() + 1);
		}
	}
}
