// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

/**
 * A rectangle of tiles on one plane, from its south-west corner.
 */
public class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(int x, int y, int width, int height, int plane)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	/**
	 * A random tile of the area.
	 */
	public WorldPoint getRandom()
	{
		ThreadLocalRandom random = ThreadLocalRandom.current();
		return new WorldPoint(x + random.nextInt(width), y + random.nextInt(height), plane);
	}

	public boolean contains(WorldPoint point)
	{
		return point.getPlane() == plane && point.getX() >= x && point.getX() < x + width && point.getY() >= y && point.getY() < y + height;
	}

	public WorldPoint getCenter()
	{
		return new WorldPoint(x + width / 2, y + height / 2, plane);
	}

	public boolean contains(Locatable locatable)
	{
		return contains(locatable.getWorldLocation());
	}

	/**
	 * Whether the two areas touch along a side, without overlapping: a melee attack reaches across.
	 */
	public boolean canMelee(Client client, WorldArea other)
	{
		int gapX = Math.max(other.x - (x + width - 1), x - (other.x + other.width - 1));
		int gapY = Math.max(other.y - (y + height - 1), y - (other.y + other.height - 1));
		return other.plane == plane && (gapX == 1 && gapY <= 0 || gapY == 1 && gapX <= 0);
	}

	public List<WorldPoint> toWorldPointList()
	{
		List<WorldPoint> points = new ArrayList<>();
		for (int dx = 0; dx < width; dx++)
		{
			for (int dy = 0; dy < height; dy++)
			{
				points.add(new WorldPoint(x + dx, y + dy, plane));
			}
		}
		return points;
	}
}
