/*
 * Sends info messages to one shared SLF4J logger named Squire, passing the message pattern and its
 * arguments through unchanged.
 */
package gg.normetro.client.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Log
{
	private static final Logger LOGGER = LoggerFactory.getLogger("Squire");

	private Log()
	{
	}

	public static void info(String message, Object... args)
	{
		LOGGER.info(message, args);
	}
}
