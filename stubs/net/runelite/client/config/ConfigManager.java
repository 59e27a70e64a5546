// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.config;

import host.Record;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.swing.KeyStroke;

/**
 * Config values by "group.key", filled from the scenario; a config interface reads them through a proxy.
 */
public class ConfigManager
{
	private final Map<String, String> values = new ConcurrentHashMap<>();

	public ConfigManager(Map<String, String> values)
	{
		this.values.putAll(values);
	}

	/**
	 * Answers each @ConfigItem from the stored value, or else from the interface's default.
	 */
	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			if (item == null)
			{
				return method.getName().equals("equals") ? proxy == args[0]
					: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
			}
			String value = values.get(group + "." + item.keyName());
			if (value != null && method.getReturnType() == Set.class)
			{
				Class<?> element = (Class<?>) ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
				return Arrays.stream(value.split(",")).filter(part -> !part.isBlank()).map(part -> convert(part.trim(), element))
					.collect(Collectors.toSet());
			}
			return value == null ? InvocationHandler.invokeDefault(proxy, method, args) : convert(value, method.getReturnType());
		}));
	}

	public String getConfiguration(String group, String key)
	{
		return values.get(group + "." + key);
	}

	public void setConfiguration(String group, String key, String value)
	{
		// Posts no ConfigChanged event, unlike RuneLite's ConfigManager, so no subscriber hears of
		// the change; the value is only recorded and stored.
		Record.add("config", "set", group, key, value);
		values.put(group + "." + key, value);
	}

	/**
	 * Parses only int, boolean, Keybind and enums, and gives back the raw string for any other
	 * type; RuneLite's also parses types such as Color.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object convert(String value, Class<?> type)
	{
		if (type == int.class || type == Integer.class)
		{
			return Integer.parseInt(value);
		}
		if (type == boolean.class || type == Boolean.class)
		{
			return Boolean.parseBoolean(value);
		}
		if (type == Keybind.class)
		{
			KeyStroke stroke = KeyStroke.getKeyStroke(value);
			return new Keybind(stroke.getKeyCode(), stroke.getModifiers());
		}
		if (type.isEnum())
		{
			return Enum.valueOf((Class<Enum>) type, value);
		}
		return value;
	}
}
