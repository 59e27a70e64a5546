// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.events;

import net.runelite.api.MenuAction;

/**
 * A menu action the client performs on its own, built field by field.
 */
public class MenuAutomated
{
	private final String option;
	private final String target;
	private final int identifier;
	private final MenuAction opcode;
	private final int param0;
	private final int param1;
	private final int clickX;
	private final int clickY;

	private MenuAutomated(MenuAutomatedBuilder builder)
	{
		option = builder.option;
		target = builder.target;
		identifier = builder.identifier;
		opcode = builder.opcode;
		param0 = builder.param0;
		param1 = builder.param1;
		clickX = builder.clickX;
		clickY = builder.clickY;
	}

	public static MenuAutomatedBuilder builder()
	{
		return new MenuAutomatedBuilder();
	}

	public int getIdentifier()
	{
		return identifier;
	}

	@Override
	public String toString()
	{
		return "\"" + option + "\" \"" + target + "\" " + identifier + " " + opcode + " " + param0 + " " + param1 + " " + clickX + " " + clickY;
	}

	public static class MenuAutomatedBuilder
	{
		private String option;
		private String target;
		private int identifier;
		private MenuAction opcode;
		private int param0;
		private int param1;
		private int clickX;
		private int clickY;

		public MenuAutomatedBuilder option(String option)
		{
			this.option = option;
			return this;
		}

		public MenuAutomatedBuilder target(String target)
		{
			this.target = target;
			return this;
		}

		public MenuAutomatedBuilder identifier(int identifier)
		{
			this.identifier = identifier;
			return this;
		}

		public MenuAutomatedBuilder opcode(MenuAction opcode)
		{
			this.opcode = opcode;
			return this;
		}

		public MenuAutomatedBuilder param0(int param0)
		{
			this.param0 = param0;
			return this;
		}

		public MenuAutomatedBuilder param1(int param1)
		{
			this.param1 = param1;
			return this;
		}

		public MenuAutomatedBuilder clickX(int clickX)
		{
			this.clickX = clickX;
			return this;
		}

		public MenuAutomatedBuilder clickY(int clickY)
		{
			this.clickY = clickY;
			return this;
		}

		public MenuAutomated build()
		{
			return new MenuAutomated(this);
		}
	}
}
