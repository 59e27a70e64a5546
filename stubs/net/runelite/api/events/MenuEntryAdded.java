// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.events;

import net.runelite.api.MenuEntry;

/**
 * Posted for each entry of a menu the client opens.
 */
public class MenuEntryAdded
{
	private final MenuEntry menuEntry;

	public MenuEntryAdded(MenuEntry menuEntry)
	{
		this.menuEntry = menuEntry;
	}

	public MenuEntry getMenuEntry()
	{
		return menuEntry;
	}

	public String getOption()
	{
		return menuEntry.getOption();
	}

	public String getTarget()
	{
		return menuEntry.getTarget();
	}

	public int getIdentifier()
	{
		return menuEntry.getIdentifier();
	}

	public int getType()
	{
		return menuEntry.getType() == null ? -1 : menuEntry.getType().getId();
	}

	public int getActionParam0()
	{
		return menuEntry.getParam0();
	}

	public int getActionParam1()
	{
		return menuEntry.getParam1();
	}
}
