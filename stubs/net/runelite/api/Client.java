// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.GameWorld;
import host.Record;

import java.util.ArrayList;

import net.runelite.api.hooks.DrawCallbacks;
import net.unethicalite.api.game.Skills;

/**
 * The client: it reads the one world and records what is asked of it.
 */
public interface Client
{
	default int getTickCount()
	{
		return GameWorld.get().tick;
	}

	default Player getLocalPlayer()
	{
		return GameWorld.get().local;
	}

	default int getBoostedSkillLevel(Skill skill)
	{
		return Skills.getBoostedLevel(skill);
	}

	/**
	 * The regions of the loaded scene: here, the local player's region.
	 */
	default int[] getMapRegions()
	{
		return new int[]{GameWorld.get().local.getWorldLocation().getRegionID()};
	}

	default ItemComposition getItemDefinition(int id)
	{
		return () -> GameWorld.get().itemNames.get(id);
	}

	default ItemContainer getItemContainer(InventoryID id)
	{
		return () -> GameWorld.get().equipment.values().toArray(new Item[0]);
	}

	default Deque<GraphicsObject> getGraphicsObjects()
	{
		return () -> new ArrayList<>(GameWorld.get().graphicsObjects).iterator();
	}

	default void setDrawCallbacks(DrawCallbacks drawCallbacks)
	{
		Record.add("client", "setDrawCallbacks", drawCallbacks == null ? null : drawCallbacks.getClass());
	}
}
