// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.plugins;

import com.google.inject.Injector;
import com.google.inject.Module;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.PluginChanged;

/**
 * Loads plugins as the client does: each gets a child injector of the client's, which binds the plugin and
 * installs it (and the plugins it depends on, loaded first) as modules; a started plugin is on the event bus.
 * Starting and stopping a plugin is told on the event bus.
 */
@Singleton
public class PluginManager
{
	private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
	private final Set<Plugin> active = ConcurrentHashMap.newKeySet();
	private final Injector injector;
	private final EventBus eventBus;
	private final ConfigManager configManager;

	@Inject
	public PluginManager(Injector injector, EventBus eventBus, ConfigManager configManager)
	{
		this.injector = injector;
		this.eventBus = eventBus;
		this.configManager = configManager;
	}

	public Collection<Plugin> getPlugins()
	{
		return plugins;
	}

	@SuppressWarnings("unchecked")
	public Plugin loadPlugin(Class<? extends Plugin> type) throws ReflectiveOperationException
	{
		for (Plugin plugin : plugins)
		{
			if (plugin.getClass() == type)
			{
				return plugin;
			}
		}
		List<Module> modules = new ArrayList<>();
		for (PluginDependency dependency : type.getAnnotationsByType(PluginDependency.class))
		{
			Plugin loaded = loadPlugin(dependency.value());
			modules.add(loaded);
			modules.add(binder -> binder.bind((Class<Plugin>) loaded.getClass()).toProvider(() -> loaded));
		}
		Plugin plugin = type.getDeclaredConstructor().newInstance();
		modules.add(plugin);
		modules.add(binder -> binder.bind((Class<Plugin>) type).toInstance(plugin));
		plugin.injector = injector.createChildInjector(modules);
		plugins.add(plugin);
		return plugin;
	}

	/**
	 * Whether the client's config has the plugin enabled (group "runelite", key the plugin's class name in
	 * lower case), by default as its descriptor says.
	 */
	private boolean isEnabled(Plugin plugin)
	{
		String value = configManager.getConfiguration("runelite", plugin.getClass().getSimpleName().toLowerCase());
		PluginDescriptor descriptor = plugin.getClass().getAnnotation(PluginDescriptor.class);
		return value != null ? Boolean.parseBoolean(value) : descriptor == null || descriptor.enabledByDefault();
	}

	/**
	 * Starts the plugin after those it depends on that are enabled, then puts it on the event bus.
	 */
	public void startPlugin(Plugin plugin) throws Exception
	{
		for (PluginDependency dependency : plugin.getClass().getAnnotationsByType(PluginDependency.class))
		{
			Plugin loaded = loadPlugin(dependency.value());
			if (isEnabled(loaded))
			{
				startPlugin(loaded);
			}
		}
		// Starts the plugin whatever isEnabled says, and checks only its dependencies; RuneLite's
		// returns false for a plugin that its config has disabled.
		if (active.add(plugin))
		{
			plugin.startUp();
			eventBus.register(plugin);
			eventBus.post(new PluginChanged(plugin, true));
		}
	}

	public void stopPlugin(Plugin plugin)
	{
		if (!active.remove(plugin))
		{
			return;
		}
		eventBus.unregister(plugin);
		try
		{
			plugin.shutDown();
		}
		catch (Exception e)
		{
			// RuneLite's throws PluginInstantiationException here instead, and reports success
			// with a boolean.
			throw new IllegalStateException(e);
		}
		eventBus.post(new PluginChanged(plugin, false));
	}
}
