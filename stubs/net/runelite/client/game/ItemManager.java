// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.game;

import host.GameWorld;

import net.runelite.http.api.item.ItemStats;

public class ItemManager
{
	/**
	 * The item's stats, or null if it has none.
	 */
	public ItemStats getItemStats(int itemId, boolean allowNote)
	{
		// allowNote is ignored here.
		return GameWorld.get().itemStats.get(itemId);
	}
}
