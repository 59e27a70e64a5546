// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.items;

import host.GameWorld;

import java.util.Arrays;

public final class Equipment
{
	private Equipment()
	{
	}

	public static boolean contains(int... ids)
	{
		return GameWorld.get().equipment.stream().anyMatch(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}
}
