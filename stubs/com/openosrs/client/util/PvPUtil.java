// Stand-in for the game client's API, written from this project's calls.
package com.openosrs.client.util;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

public final class PvPUtil
{
	private PvPUtil()
	{
	}

	/**
	 * The wilderness level of a point: one level every 8 tiles north of y 3520 (9920 underground); 0 outside.
	 */
	public static int getWildernessLevelFrom(WorldPoint point)
	{
		int y = point.getY();
		if (point.getX() < 2944 || point.getX() > 3391)
		{
			return 0;
		}
		if (y >= 3520 && y <= 3967)
		{
			return (y - 3520) / 8 + 1;
		}
		if (y >= 9920 && y <= 10367)
		{
			return (y - 9920) / 8 + 1;
		}
		return 0;
	}

	/**
	 * A player can be attacked when both stand in the wilderness and the combat levels differ by no more than
	 * the local player's wilderness level.
	 */
	public static boolean isAttackable(Client client, Player player)
	{
		int level = getWildernessLevelFrom(client.getLocalPlayer().getWorldLocation());
		return level > 0 && getWildernessLevelFrom(player.getWorldLocation()) > 0
			&& Math.abs(client.getLocalPlayer().getCombatLevel() - player.getCombatLevel()) <= level;
	}
}
