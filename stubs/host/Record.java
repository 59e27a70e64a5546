// Stand-in for the game client's API, written from this project's calls.
package host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The one ordered record of every action the code takes on the world, each line with its tick.
 */
public final class Record
{
	private static final List<String> LINES = Collections.synchronizedList(new ArrayList<>());
	private static volatile Consumer<String> printer = line -> { };

	private Record()
	{
	}

	/**
	 * Appends "tick N  subject action args", strings quoted and null as null, and prints it.
	 */
	public static void add(Object subject, String action, Object... args)
	{
		StringBuilder line = new StringBuilder("tick ").append(GameWorld.get().tick).append("  ")
			.append(subject).append(' ').append(action);
		for (Object arg : args)
		{
			line.append(' ').append(arg instanceof String ? '"' + (String) arg + '"'
				: arg instanceof Class ? ((Class<?>) arg).getSimpleName() : String.valueOf(arg));
		}
		LINES.add(line.toString());
		printer.accept(line.toString());
	}

	public static List<String> lines()
	{
		synchronized (LINES)
		{
			return new ArrayList<>(LINES);
		}
	}

	static void start(Consumer<String> out)
	{
		LINES.clear();
		printer = out;
	}
}
