// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Calls each @Subscribe method, of any visibility, whose parameter takes the posted event.
 */
public class EventBus
{
	private static final Logger log = LoggerFactory.getLogger(EventBus.class);

	private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

	public void register(Object object)
	{
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass())
		{
			for (Method method : type.getDeclaredMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
				{
					method.setAccessible(true);
					subscribers.add(new Subscriber(object, method));
				}
			}
		}
	}

	public void unregister(Object object)
	{
		subscribers.removeIf(subscriber -> subscriber.object == object);
	}

	/**
	 * An exception in one subscriber is logged, and the rest still run.
	 */
	public void post(Object event)
	{
		for (Subscriber subscriber : subscribers)
		{
			// Also matches subtypes of the parameter, where RuneLite's delivers only to
			// subscribers of the event's exact class; the order is registration order, with no
			// priority.
			if (!subscriber.method.getParameterTypes()[0].isInstance(event) || !subscribers.contains(subscriber))
			{
				continue;
			}
			try
			{
				subscriber.method.invoke(subscriber.object, event);
			}
			catch (InvocationTargetException | IllegalAccessException e)
			{
				Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
				log.warn("{}.{} failed: {}", subscriber.object.getClass().getSimpleName(), subscriber.method.getName(), cause.toString());
			}
		}
	}

	private static final class Subscriber
	{
		private final Object object;
		private final Method method;

		private Subscriber(Object object, Method method)
		{
			this.object = object;
			this.method = method;
		}
	}
}
