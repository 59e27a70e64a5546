// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.plugins.loottracker;

import java.util.Collection;

import net.runelite.client.game.ItemStack;

/**
 * Posted when a kill's loot drops.
 */
public class LootReceived
{
	private final Collection<ItemStack> items;

	public LootReceived(Collection<ItemStack> items)
	{
		this.items = items;
	}

	public Collection<ItemStack> getItems()
	{
		return items;
	}
}
