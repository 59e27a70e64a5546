// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.plugins.npcunaggroarea;

import host.GameWorld;

import java.time.Instant;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.Plugin;

/**
 * The client's NPC aggression timer: when NPCs stop being aggressive, and the centres of the areas it counts in.
 */
public class NpcAggroAreaPlugin extends Plugin
{
	public Instant getEndTime()
	{
		GameWorld world = GameWorld.get();
		return world.aggroTimer == null ? null : Instant.ofEpochMilli(world.created + world.aggroTimer * 1000L);
	}

	public WorldPoint[] getSafeCenters()
	{
		return GameWorld.get().safeCenters.toArray(new WorldPoint[0]);
	}
}
