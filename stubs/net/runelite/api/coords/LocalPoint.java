// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api.coords;

/**
 * A point in the loaded scene, in local units (128 a tile) from the scene's south-west corner.
 */
public class LocalPoint
{
	private final int x;
	private final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}
}
