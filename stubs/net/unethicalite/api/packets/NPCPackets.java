// Stand-in for the game client's API, written from this project's calls.
package net.unethicalite.api.packets;

import host.Record;

import net.runelite.api.packets.PacketBufferNode;

public final class NPCPackets
{
	private NPCPackets()
	{
	}

	/**
	 * The packet of an NPC's third option; sending it is the action.
	 */
	public static PacketBufferNode createNpcThirdActionPacket(int npcIndex, boolean ctrlDown)
	{
		return () -> Record.add("packets", "npcThirdAction", npcIndex, ctrlDown);
	}
}
