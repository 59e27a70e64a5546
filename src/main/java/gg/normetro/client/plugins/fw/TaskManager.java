/*
 * Runs a plugin's tasks on a daemon worker thread in step with game ticks. On each tick,
 * onGameTick advances the counter, wakes the worker and waits up to five seconds for it to go
 * idle. The worker runs one cycle per new tick and marks itself idle whenever it waits in
 * awaitTick. This object's monitor guards tick and idle. Every wait loop rechecks running, which
 * lets stop() release both sides.
 */
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

/**
 * Runs a plugin's tasks on the plugin's own thread, one cycle per game tick. A tick waits until the cycle it
 * started has finished or is itself waiting for a later tick.
 */
@Slf4j
public class TaskManager
{
	/**
	 * Bounds how long one game tick blocks on the worker, and how long stop() waits to join the
	 * thread.
	 */
	private static final long TICK_TIMEOUT_MILLIS = 5000;

	private final List<Task> tasks = new ArrayList<>();
	private EventBus eventBus;
	private Thread thread;
	private volatile boolean running;
	private long tick;
	/**
	 * True while the worker is waiting for a tick. onGameTick clears it and then waits for the
	 * worker to set it again.
	 */
	private boolean idle = true;

	/**
	 * The name of the task that last acted.
	 */
	@Getter
	private volatile String currentTask;

	/**
	 * Creates one instance of each task through the plugin's injector and registers those that ask for it.
	 */
	public void load(Injector injector, EventBus eventBus, Class<?>[] taskClasses)
	{
		this.eventBus = eventBus;
		for (Class<?> taskClass : taskClasses)
		{
			Task task = (Task) injector.getInstance(taskClass);
			task.manager = this;
			tasks.add(task);
		}
		// Sorted highest priority first. List.sort is stable, so tasks of equal priority keep the
		// order of the class array.
		tasks.sort(Comparator.comparingInt((Task task) -> descriptor(task).priority()).reversed());
		for (Task task : tasks)
		{
			if (descriptor(task).register())
			{
				eventBus.register(task);
			}
		}
	}

	/**
	 * Starts the cycles on a thread of their own.
	 */
	public void start(String name)
	{
		running = true;
		// Registering the manager is what delivers GameTick events to onGameTick. Without it, the
		// worker would wait forever for tick 1.
		eventBus.register(this);
		thread = new Thread(this::loop, name);
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Ends the cycles and unregisters the tasks; safe from inside a cycle.
	 */
	public void stop()
	{
		synchronized (this)
		{
			// Clearing running and notifying under the lock wakes a worker blocked in awaitTick,
			// which then throws Stopped. The worker's finally block sets idle, which releases any
			// game tick waiting on it.
			running = false;
			notifyAll();
		}
		if (eventBus != null)
		{
			eventBus.unregister(this);
			tasks.forEach(eventBus::unregister);
		}
		// A task stopping its own plugin reaches here on the worker thread. Joining itself would
		// only wait out the full timeout, so the join is skipped. The worker unwinds at its next
		// running check or awaitTick.
		if (thread != null && thread != Thread.currentThread())
		{
			try
			{
				thread.join(TICK_TIMEOUT_MILLIS);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		tasks.clear();
	}

	public synchronized long getTick()
	{
		return tick;
	}

	@Subscribe
	private void onGameTick(GameTick event)
	{
		synchronized (this)
		{
			if (!running)
			{
				return;
			}
			// The worker is marked busy before it is woken. The wait below therefore holds until
			// the worker reaches its next awaitTick or ends.
			tick++;
			idle = false;
			notifyAll();
			long deadline = System.currentTimeMillis() + TICK_TIMEOUT_MILLIS;
			while (!idle && System.currentTimeMillis() < deadline)
			{
				try
				{
					// wait releases the monitor so the worker can take it in awaitTick. The floor
					// of 1 avoids wait(0), which would wait without any time limit.
					wait(Math.max(1, deadline - System.currentTimeMillis()));
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}

	synchronized void awaitTick(long target)
	{
		// A registered task may call sleep from an event handler thread. Such a caller waits on
		// the same counter but never marks the worker idle.
		boolean worker = Thread.currentThread() == thread;
		// With tick 4 and target 5, the worker sets idle, wakes the waiting game tick, and sleeps
		// until the counter reaches 5.
		while (running && tick < target)
		{
			if (worker)
			{
				idle = true;
				notifyAll();
			}
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				throw new Stopped();
			}
		}
		// Thrown even when the target tick was reached, so no task step runs after stop. Being an
		// Error, it passes through cycle's RuntimeException catch up to loop.
		if (!running)
		{
			throw new Stopped();
		}
	}

	private void loop()
	{
		try
		{
			// last starts at 0, so the first cycle runs on tick 1. After each cycle, last takes
			// the current tick. If a cycle sleeps from tick 5 to tick 8, the next cycle waits for
			// tick 9, and ticks 6 to 8 are not replayed.
			long last = 0;
			while (running)
			{
				awaitTick(last + 1);
				cycle();
				last = getTick();
			}
		}
		catch (Stopped ignored)
		{
		}
		finally
		{
			// Also runs when a task throws an Error other than Stopped. Setting idle then frees a
			// waiting game tick at once instead of after the timeout, and clearing running makes
			// later ticks return early.
			synchronized (this)
			{
				running = false;
				idle = true;
				notifyAll();
			}
		}
	}

	private void cycle()
	{
		for (Task task : new ArrayList<>(tasks))
		{
			if (!running)
			{
				return;
			}
			TaskDescriptor descriptor = descriptor(task);
			boolean acted;
			try
			{
				acted = task.run();
			}
			catch (RuntimeException e)
			{
				log.warn("Task {} failed: {}", descriptor.name(), e.toString());
				continue;
			}
			if (acted)
			{
				currentTask = descriptor.name();
				// With a blocking task of priority 10 and another of priority 5: if the first
				// returns true, the second does not run this tick; if it returns false, the second
				// runs.
				if (descriptor.blocking())
				{
					return;
				}
			}
		}
	}

	private static TaskDescriptor descriptor(Task task)
	{
		TaskDescriptor descriptor = task.getClass().getAnnotation(TaskDescriptor.class);
		// Gives an unannotated task the descriptor declared on Unnamed, so every lookup returns a
		// non-null descriptor.
		return descriptor != null ? descriptor : Unnamed.class.getAnnotation(TaskDescriptor.class);
	}

	@TaskDescriptor(name = "Task")
	private static final class Unnamed
	{
	}

	/**
	 * Thrown through a waiting task once its manager has stopped.
	 */
	private static final class Stopped extends Error
	{
	}
}
