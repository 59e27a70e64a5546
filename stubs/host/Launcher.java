// Stand-in for the game client's API, written from this project's calls.
package host;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.inject.Guice;
import com.google.inject.Injector;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Stream;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.GameTick;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.NavigationButton;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

/**
 * The host's start: fills the world and config from a scenario, loads and starts the plugin as the client
 * does, posts one GameTick a tick with the scenario's events, prints the record as it grows, then stops it.
 */
public final class Launcher
{
	private static final Gson GSON = new Gson();
	private static final String PLUGINS = "gg/normetro/basics";
	private static final long THREAD_WAIT_MILLIS = 10000;

	static
	{
		// a message dialog the code shows cannot hold a run: the host runs headless unless asked otherwise
		if (System.getProperty("java.awt.headless") == null)
		{
			System.setProperty("java.awt.headless", "true");
		}
	}

	private Launcher()
	{
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length != 2)
		{
			System.err.println("usage: Launcher <plugin class or name> <scenario.json>");
			System.exit(2);
		}
		run(args[0], Files.readString(Paths.get(args[1])), System.out::println);
		System.exit(0);
	}

	public static List<String> run(String plugin, String scenario) throws Exception
	{
		return run(plugin, scenario, line -> { });
	}

	public static List<String> run(String pluginName, String json, Consumer<String> out) throws Exception
	{
		Scenario scenario = GSON.fromJson(json, Scenario.class);
		Set<Thread> threadsBefore = Thread.getAllStackTraces().keySet();
		GameWorld world = new GameWorld();
		merge(world, scenario.world);
		GameWorld.set(world);
		Record.start(out);

		Map<String, String> config = new HashMap<>();
		scenario.config.forEach((group, values) -> values.forEach((key, value) -> config.put(group + "." + key, value)));
		EventBus eventBus = new EventBus();
		KeyManager keyManager = new KeyManager();
		OverlayManager overlayManager = new OverlayManager();
		ClientToolbar toolbar = new ClientToolbar();
		ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable ->
		{
			Thread thread = new Thread(runnable, "executor");
			thread.setDaemon(true);
			return thread;
		});
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(Static.getClient());
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(new ConfigManager(config));
			binder.bind(KeyManager.class).toInstance(keyManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(ClientToolbar.class).toInstance(toolbar);
			binder.bind(ClientThread.class).toInstance(new ClientThread());
			binder.bind(ExecutorService.class).toInstance(executor);
			binder.bind(ScheduledExecutorService.class).toInstance(executor);
		});
		PluginManager plugins = injector.getInstance(PluginManager.class);
		Plugin plugin = plugins.loadPlugin(find(pluginName));
		plugins.startPlugin(plugin);
		try
		{
			// the work the plugin handed the executor on start-up runs before the first tick
			executor.submit(() -> { }).get(THREAD_WAIT_MILLIS, TimeUnit.MILLISECONDS);
			for (int tick = 1; tick <= scenario.ticks; tick++)
			{
				world.tick = tick;
				for (Scenario.Event event : scenario.events)
				{
					if (event.tick == tick)
					{
						event.apply(world, eventBus, keyManager, toolbar);
					}
				}
				eventBus.post(new ClientTick());
				eventBus.post(new GameTick());
				Thread.sleep(scenario.tickMillis);
			}
			if (!System.getProperty("overlay", "").isEmpty())
			{
				ImageIO.write(overlayManager.render(800, 600), "png", new File(System.getProperty("overlay")));
			}
			if (!System.getProperty("panel", "").isEmpty())
			{
				ImageIO.write(render(toolbar), "png", new File(System.getProperty("panel")));
			}
		}
		finally
		{
			for (Plugin loaded : plugins.getPlugins())
			{
				plugins.stopPlugin(loaded);
			}
			executor.shutdownNow();
			awaitThreads(threadsBefore);
		}
		return Record.lines();
	}

	/**
	 * Waits (a while at most) for the threads started during the run that run the plugins' code (or have yet to
	 * start running) to end, as a process would before it exits, so that what they do is in the record.
	 */
	private static void awaitThreads(Set<Thread> before) throws InterruptedException
	{
		long deadline = System.currentTimeMillis() + THREAD_WAIT_MILLIS;
		while (System.currentTimeMillis() < deadline)
		{
			Optional<Thread> running = Thread.getAllStackTraces().entrySet().stream()
				.filter(thread -> !before.contains(thread.getKey()) && (thread.getValue().length == 0 || Arrays.stream(thread.getValue())
					.anyMatch(frame -> frame.getClassName().startsWith("app.") || frame.getClassName().startsWith("gg.normetro."))))
				.map(Map.Entry::getKey).findFirst();
			if (running.isEmpty())
			{
				return;
			}
			running.get().join(Math.max(1, deadline - System.currentTimeMillis()));
		}
	}

	/**
	 * The side panels of the toolbar's buttons, side by side.
	 */
	static BufferedImage render(ClientToolbar toolbar)
	{
		BufferedImage image = new BufferedImage(240 * Math.max(1, toolbar.getButtons().size()), 400, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		for (NavigationButton button : toolbar.getButtons())
		{
			JPanel panel = button.getPanel();
			panel.setSize(240, 400);
			panel.doLayout();
			panel.printAll(graphics);
			graphics.translate(240, 0);
		}
		graphics.dispose();
		return image;
	}

	/**
	 * Sets the fields named in the JSON object; an actor's fields are set one by one.
	 */
	static void merge(Object target, JsonObject values) throws ReflectiveOperationException
	{
		for (Map.Entry<String, JsonElement> entry : values.entrySet())
		{
			Field field = target.getClass().getField(entry.getKey());
			Object current = field.get(target);
			if (current instanceof Actor && entry.getValue().isJsonObject())
			{
				merge(current, entry.getValue().getAsJsonObject());
			}
			else
			{
				field.set(target, GSON.fromJson(entry.getValue(), field.getGenericType()));
			}
		}
	}

	/**
	 * A plugin by class name, simple class name or descriptor name.
	 */
	@SuppressWarnings("unchecked")
	static Class<? extends Plugin> find(String name) throws Exception
	{
		for (URL url : Collections.list(Launcher.class.getClassLoader().getResources(PLUGINS)))
		{
			Path root = Paths.get(url.toURI()).getParent().getParent().getParent();
			try (Stream<Path> files = Files.walk(root.resolve(PLUGINS)))
			{
				for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator)
				{
					String className = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
					Class<?> type = Class.forName(className, false, Launcher.class.getClassLoader());
					PluginDescriptor descriptor = type.getAnnotation(PluginDescriptor.class);
					if (descriptor != null && Plugin.class.isAssignableFrom(type)
						&& (className.equals(name) || type.getSimpleName().equals(name) || descriptor.name().equals(name)))
					{
						return (Class<? extends Plugin>) type;
					}
				}
			}
		}
		throw new IllegalArgumentException("No plugin named " + name);
	}
}
