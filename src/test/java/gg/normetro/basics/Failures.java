package gg.normetro.basics;

import host.Launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The warnings a run through the launcher logs for each task or event handler that threw, read from standard
 * error: a fault that the record does not show.
 */
final class Failures
{
	private Failures()
	{
	}

	static List<String> of(String plugin, String scenario) throws Exception
	{
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try
		{
			Launcher.run(plugin, scenario);
		}
		finally
		{
			System.setErr(err);
		}
		return log.toString().lines().filter(line -> line.contains(" failed: ")).collect(Collectors.toList());
	}
}
