// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.widgets;

public enum WidgetInfo
{
	MINIMAP_QUICK_PRAYER_ORB
}
