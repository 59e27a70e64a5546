// Stand-in for the game client's API, written from this project's calls.
package net.runelite.client.game;

import host.GameWorld;

import javax.inject.Singleton;

/**
 * NPC stats by NPC id.
 */
@Singleton
public class NPCManager
{
	public Integer getHealth(int npcId)
	{
		return GameWorld.get().npcHealth.get(npcId);
	}
}
