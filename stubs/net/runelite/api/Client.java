// Stand-in for the game client's API, written from this project's calls.
package net.runelite.api;

import host.GameWorld;
import host.Record;

import java.util.ArrayList;
import java.util.Map;
import java.util.stream.IntStream;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.hooks.DrawCallbacks;
import net.unethicalite.api.events.MenuAutomated;
import net.runelite.api.widgets.Widget;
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

	/**
	 * A cache enum from the world; a key it lacks reads as "".
	 */
	default EnumComposition getEnum(int id)
	{
		Map<Integer, String> values = GameWorld.get().enums.getOrDefault(id, Map.of());
		return key -> values.getOrDefault(key, "");
	}

	default boolean isInInstancedRegion()
	{
		return GameWorld.get().instanced;
	}

	/**
	 * The widget with the packed (group and child) id.
	 */
	default Widget getWidget(int id)
	{
		return GameWorld.get().widgets.stream().filter(widget -> widget.id == id).findFirst().orElse(null);
	}

	default Player getLocalPlayer()
	{
		return GameWorld.get().local;
	}

	default int getBoostedSkillLevel(Skill skill)
	{
		return Skills.getBoostedLevel(skill);
	}

	default GameState getGameState()
	{
		return GameWorld.get().gameState;
	}

	/**
	 * The map regions (64 by 64 tiles) the loaded scene, around the local player, covers.
	 */
	default int[] getMapRegions()
	{
		WorldPoint player = GameWorld.get().local.getWorldLocation();
		int low = -52;
		int high = 51;
		return IntStream.rangeClosed((player.getX() + low) >> 6, (player.getX() + high) >> 6)
			.flatMap(x -> IntStream.rangeClosed((player.getY() + low) >> 6, (player.getY() + high) >> 6).map(y -> x << 8 | y))
			.toArray();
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

	default String getSelectedSpellName()
	{
		return GameWorld.get().selectedSpellName;
	}

	default int getVarbitValue(int varbit)
	{
		return GameWorld.get().varbits.getOrDefault(varbit, 0);
	}

	default void setMouseIdleTicks(int ticks)
	{
		Record.add("client", "setMouseIdleTicks", ticks);
	}

	default void setKeyboardIdleTicks(int ticks)
	{
		Record.add("client", "setKeyboardIdleTicks", ticks);
	}

	default void setDrawCallbacks(DrawCallbacks drawCallbacks)
	{
		GameWorld.get().drawCallbacks = drawCallbacks;
		Record.add("client", "setDrawCallbacks", drawCallbacks == null ? null : drawCallbacks.getClass());
	}

	default DrawCallbacks getDrawCallbacks()
	{
		return GameWorld.get().drawCallbacks;
	}

	default int getWorld()
	{
		return GameWorld.get().world;
	}

	/**
	 * Asks the login screen for another world; the world changes only through the scenario.
	 */
	default void changeWorld(World world)
	{
		Record.add("client", "changeWorld", world.getId());
	}

	default String getUsername()
	{
		return GameWorld.get().username;
	}

	default void setUsername(String username)
	{
		Record.add("client", "setUsername", username);
		GameWorld.get().username = username;
	}

	default String getPassword()
	{
		return GameWorld.get().password;
	}

	default void setPassword(String password)
	{
		Record.add("client", "setPassword", password);
		GameWorld.get().password = password;
	}

	default void setLoginIndex(int index)
	{
		Record.add("client", "setLoginIndex", index);
	}

	default SpritePixels[] getCrossSprites()
	{
		return GameWorld.get().crossSprites;
	}

	default Point getMouseCanvasPosition()
	{
		return GameWorld.get().mouse;
	}

	default long getMouseLastPressedMillis()
	{
		return GameWorld.get().mouseLastPressedMillis;
	}

	default int getMenuOptionCount()
	{
		return GameWorld.get().menu.size();
	}

	/**
	 * Adds an entry to the open menu at the given index; a click on it runs its handler.
	 */
	default MenuEntry createMenuEntry(int index)
	{
		MenuEntry entry = new MenuEntry();
		GameWorld.get().menu.add(Math.min(index, GameWorld.get().menu.size()), entry);
		return entry;
	}

	default void invokeMenuAction(String option, String target, int identifier, int opcode, int param0, int param1, int canvasX, int canvasY)
	{
		Record.add("client", "invokeMenuAction", option, target, identifier, opcode, param0, param1, canvasX, canvasY);
	}

	default void interact(MenuAutomated menu)
	{
		Record.add("client", "interact", menu);
	}
}
