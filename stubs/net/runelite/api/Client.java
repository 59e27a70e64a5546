// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.GameWorld;
import host.Record;

import java.util.Map;
import java.util.stream.Stream;

import net.runelite.api.hooks.DrawCallbacks;
import net.runelite.api.widgets.Widget;

/**
 * The client: it reads the one world and records what is asked of it.
 */
public interface Client
{
	default int getTickCount()
	{
		return GameWorld.get().tick;
	}

	/**
	 * A cache enum from the world; a key it lacks reads as "".
	 */
	default EnumComposition getEnum(int id)
	{
		Map<Integer, String> values = GameWorld.get().enums.getOrDefault(id, Map.of());
		return key -> values.getOrDefault(key, "");
	}

	/**
	 * The definition of an item: its name as the world's items show it, "null" for an item the world does not
	 * show.
	 */
	default ItemComposition getItemDefinition(int id)
	{
		GameWorld world = GameWorld.get();
		String name = Stream.concat(Stream.concat(world.inventory.stream(), world.bank.stream())
			.filter(item -> item.getId() == id).map(Item::getName), world.groundItems.stream()
			.filter(item -> item.getId() == id).map(TileItem::getName)).findFirst().orElse("null");
		return () -> name;
	}

	default boolean isInInstancedRegion()
	{
		return GameWorld.get().instanced;
	}

	/**
	 * The widget with the packed (group and child) id.
	 */
	default Widget getWidget(int id)
	{
		return GameWorld.get().widgets.stream().filter(widget -> widget.id == id).findFirst().orElse(null);
	}

	default void setDrawCallbacks(DrawCallbacks drawCallbacks)
	{
		Record.add("client", "setDrawCallbacks", drawCallbacks == null ? null : drawCallbacks.getClass());
	}
}
