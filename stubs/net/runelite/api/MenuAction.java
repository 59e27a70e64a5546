// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

public enum MenuAction
{
	GAME_OBJECT_SECOND_OPTION(4),
	GAME_OBJECT_FIFTH_OPTION(1001),
	NPC_FIRST_OPTION(9),
	NPC_THIRD_OPTION(11),
	RUNELITE_HIGH_PRIORITY(999),
	WIDGET_TARGET_ON_GROUND_ITEM(17);

	private final int id;

	MenuAction(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}
}
