// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import java.util.function.Consumer;

/**
 * An entry of the client's right-click menu, as the scenario opens it or as a plugin adds it.
 */
public class MenuEntry
{
	/**
	 * In RuneLite, MenuEntry is an interface. In this stub it is a plain class, and its setters
	 * only store values in its public fields.
	 */
	public String option;
	public String target;
	public int identifier;
	public MenuAction type;
	public int param0;
	public int param1;
	public int itemId = -1;
	public boolean deprioritized;
	public transient Consumer<MenuEntry> clickHandler;

	public String getOption()
	{
		return option;
	}

	public MenuEntry setOption(String option)
	{
		this.option = option;
		return this;
	}

	public String getTarget()
	{
		return target;
	}

	public MenuEntry setTarget(String target)
	{
		this.target = target;
		return this;
	}

	public int getIdentifier()
	{
		return identifier;
	}

	public MenuEntry setIdentifier(int identifier)
	{
		this.identifier = identifier;
		return this;
	}

	public MenuAction getType()
	{
		return type;
	}

	public MenuEntry setType(MenuAction type)
	{
		this.type = type;
		return this;
	}

	public int getParam0()
	{
		return param0;
	}

	public MenuEntry setParam0(int param0)
	{
		this.param0 = param0;
		return this;
	}

	public int getParam1()
	{
		return param1;
	}

	public MenuEntry setParam1(int param1)
	{
		this.param1 = param1;
		return this;
	}

	public int getItemId()
	{
		return itemId;
	}

	public MenuEntry setDeprioritized(boolean deprioritized)
	{
		this.deprioritized = deprioritized;
		return this;
	}

	public MenuEntry onClick(Consumer<MenuEntry> handler)
	{
		this.clickHandler = handler;
		return this;
	}
}
