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

	default String getSelectedSpellName()
	{
		return GameWorld.get().selectedSpellName;
	}

	default void setDrawCallbacks(DrawCallbacks drawCallbacks)
	{
		Record.add("client", "setDrawCallbacks", drawCallbacks == null ? null : drawCallbacks.getClass());
	}
}
