// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.plugins.loottracker;

import java.util.ArrayList;
import java.util.Collection;

import net.runelite.client.game.ItemStack;

/**
 * Loot dropped for the player, by what dropped it.
 */
public class LootReceived
{
	public String name;
	public Collection<ItemStack> items = new ArrayList<>();

	public Collection<ItemStack> getItems()
	{
		return items;
	}
}
