/*
 * TaskManager reads this annotation from each task class at runtime. A class without it gets the
 * name Task, priority 0, and neither blocking nor registering.
 */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a task to the {@link TaskManager}: tasks run by descending priority each cycle, a blocking task
 * that acts ends the cycle, and a registered task is subscribed to the event bus while its plugin runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDescriptor
{
	String name();

	int priority() default 0;

	boolean blocking() default false;

	boolean register() default false;
}
