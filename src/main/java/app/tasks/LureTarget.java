package app.tasks;

import lombok.AllArgsConstructor;
import lombok.Getter;

import net.runelite.api.coords.WorldPoint;

/**
 * NPCs that can be lured: the area they roam and the two tiles the lure runs between; an NPC is lured once it
 * stands next to the start tile.
 */
@Getter
@AllArgsConstructor
public enum LureTarget
{
	HILL_GIANT(2098, new WorldPoint(3096, 9824, 0), new WorldPoint(3126, 9852, 0),
		new WorldPoint(3113, 9838, 0), new WorldPoint(3104, 9838, 0));

	private final int npcId;
	private final WorldPoint areaSouthWest;
	private final WorldPoint areaNorthEast;
	private final WorldPoint startTile;
	private final WorldPoint endTile;

	public boolean isInLureArea(WorldPoint point)
	{
		return point.getX() >= areaSouthWest.getX() && point.getX() <= areaNorthEast.getX()
			&& point.getY() >= areaSouthWest.getY() && point.getY() <= areaNorthEast.getY()
			&& point.getPlane() == areaSouthWest.getPlane();
	}

	public int distanceTo(WorldPoint point)
	{
		return startTile.distanceTo(point);
	}
}
