// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.entities;

import host.GameWorld;

import java.util.Arrays;

import net.runelite.api.Projectile;

public final class Projectiles
{
	private Projectiles()
	{
	}

	public static Projectile getNearest(int... ids)
	{
		return GameWorld.get().projectiles.stream().filter(p -> Arrays.stream(ids).anyMatch(id -> id == p.getId()))
			.findFirst().orElse(null);
	}
}
