// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.events;

import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;

/**
 * Posted when the player clicks a menu entry.
 */
public class MenuOptionClicked
{
	private final MenuEntry menuEntry;

	public MenuOptionClicked(MenuEntry menuEntry)
	{
		this.menuEntry = menuEntry;
	}

	public String getMenuOption()
	{
		return menuEntry.getOption();
	}

	public String getMenuTarget()
	{
		return menuEntry.getTarget();
	}

	public int getId()
	{
		return menuEntry.getIdentifier();
	}

	public MenuAction getMenuAction()
	{
		return menuEntry.getType();
	}

	public int getParam0()
	{
		return menuEntry.getParam0();
	}

	public int getParam1()
	{
		return menuEntry.getParam1();
	}
}
