// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.widgets;

/**
 * Widgets by name, with their group and child ids.
 */
public enum WidgetInfo
{
	PRAYER_PROTECT_ITEM(541, 19),
	PRAYER_ULTIMATE_STRENGTH(541, 23),
	PRAYER_PROTECT_FROM_MAGIC(541, 25),
	PRAYER_PROTECT_FROM_MISSILES(541, 26),
	PRAYER_PROTECT_FROM_MELEE(541, 27),
	PRAYER_PIETY(541, 33),
	MINIMAP_QUICK_PRAYER_ORB(160, 14);

	private final int groupId;
	private final int childId;

	WidgetInfo(int groupId, int childId)
	{
		this.groupId = groupId;
		this.childId = childId;
	}

	public int getGroupId()
	{
		return groupId;
	}

	public int getChildId()
	{
		return childId;
	}
}
