// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.GameWorld;
import host.Record;

import java.util.stream.Stream;

import net.runelite.api.hooks.DrawCallbacks;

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

	default void setDrawCallbacks(DrawCallbacks drawCallbacks)
	{
		Record.add("client", "setDrawCallbacks", drawCallbacks == null ? null : drawCallbacks.getClass());
	}
}
