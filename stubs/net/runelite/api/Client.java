// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.GameWorld;
import host.Record;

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

	default Player getLocalPlayer()
	{
		return GameWorld.get().local;
	}

	default int getVarbitValue(int varbit)
	{
		return GameWorld.get().varbits.getOrDefault(varbit, 0);
	}

	default ItemComposition getItemDefinition(int id)
	{
		return new ItemComposition(id, GameWorld.get().itemNames.get(id));
	}

	default void setMouseIdleTicks(int ticks)
	{
		Record.add("client", "setMouseIdleTicks", ticks);
	}

	default void setKeyboardIdleTicks(int ticks)
	{
		Record.add("client", "setKeyboardIdleTicks", ticks);
	}

	default void setDrawCallbacks(DrawCallbacks drawCallbacks)
	{
		Record.add("client", "setDrawCallbacks", drawCallbacks == null ? null : drawCallbacks.getClass());
	}
}
