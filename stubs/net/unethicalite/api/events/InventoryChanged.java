// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.events;

/**
 * An item of the inventory that changed.
 */
public class InventoryChanged
{
	public int itemId;

	public int getItemId()
	{
		return itemId;
	}
}
