// Stand-in for the game client's API, written from this project's calls.
package com.openosrs.client.util;

import host.GameWorld;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

public final class PvPUtil
{
	private PvPUtil()
	{
	}

	/**
	 * Whether the local player and the other can fight: both in the wilderness (on the surface, a level each
	 * 8 tiles north from y 3520) with combat levels no further apart than the local player's wilderness level.
	 */
	public static boolean isAttackable(Client client, Player player)
	{
		Player local = GameWorld.get().local;
		int level = Math.min(wildernessLevel(local.getWorldLocation()), wildernessLevel(player.getWorldLocation()));
		return level > 0 && Math.abs(local.combatLevel - player.combatLevel) <= level;
	}

	private static int wildernessLevel(WorldPoint point)
	{
		boolean wilderness = point.getPlane() == 0 && point.getX() >= 2944 && point.getX() < 3392 && point.getY() >= 3520 && point.getY() < 3968;
		return wilderness ? (point.getY() - 3520) / 8 + 1 : 0;
	}
}
