// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;

/**
 * Banks of the game that anyone can use.
 */
public enum BankLocation
{
	/**
	 * Only six banks, far fewer than the client's enum, so the nearest bank found here can differ
	 * from the client's.
	 */
	LUMBRIDGE_BANK(new WorldArea(3207, 3215, 4, 8, 2)),
	VARROCK_WEST_BANK(new WorldArea(3180, 3433, 6, 15, 0)),
	VARROCK_EAST_BANK(new WorldArea(3250, 3416, 8, 7, 0)),
	GRAND_EXCHANGE_BANK(new WorldArea(3160, 3484, 10, 10, 0)),
	FALADOR_EAST_BANK(new WorldArea(3009, 3353, 10, 6, 0)),
	DRAYNOR_BANK(new WorldArea(3092, 3240, 6, 7, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	public static BankLocation getNearestCommon()
	{
		return Arrays.stream(values())
			.min(Comparator.comparingInt(bank -> bank.area.getCenter().distanceTo(Players.getLocal().getWorldLocation())))
			.orElse(null);
	}
}
