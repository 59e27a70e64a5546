// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.entities;

import host.GameWorld;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Projectile;

public final class Projectiles
{
	private Projectiles()
	{
	}

	public static List<Projectile> getAll(int... ids)
	{
		return GameWorld.get().projectiles.stream().filter(projectile -> Arrays.stream(ids).anyMatch(id -> id == projectile.getId()))
			.collect(Collectors.toList());
	}
}
