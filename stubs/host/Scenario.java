// Stand-in for the game client's API, written from this project's calls.
package host;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.GameState;
import net.runelite.api.NPC;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.loottracker.LootReceived;

/**
 * A run, as read from JSON: the world at tick 0, config values by group and key, the number of ticks, and
 * the events at their ticks.
 */
public class Scenario
{
	public int ticks = 10;
	public JsonObject world = new JsonObject();
	public Map<String, Map<String, String>> config = new LinkedHashMap<>();
	public List<Event> events = new ArrayList<>();

	/**
	 * What happens at a tick, before that tick's GameTick is posted; each field that is set is applied, in
	 * the order of the fields.
	 */
	public static class Event
	{
		public int tick;
		/**
		 * Fields of the world set at this tick; the local player's fields are set one by one.
		 */
		public JsonObject world;
		public GameState gameState;
		/**
		 * An NPC that appears, or the index of one that leaves.
		 */
		public NPC spawn;
		public Integer despawn;
		public ChatMessage chat;
		/**
		 * A key stroke pressed and released, e.g. "F1".
		 */
		public String key;
		/**
		 * A varp that takes a new value: {"index": 394, "value": 10}.
		 */
		public VarbitChanged varbit;
		/**
		 * An NPC, by index, that starts an animation.
		 */
		public Animation animation;
		/**
		 * Loot dropped for the player.
		 */
		public LootReceived loot;
		/**
		 * Another player who appears.
		 */
		public Player playerSpawn;

		void apply(GameWorld world, EventBus eventBus, KeyManager keyManager) throws ReflectiveOperationException
		{
			if (this.world != null)
			{
				Launcher.merge(world, this.world);
			}
			if (gameState != null)
			{
				world.gameState = gameState;
				eventBus.post(new GameStateChanged(gameState));
			}
			if (spawn != null)
			{
				world.npcs.add(spawn);
				eventBus.post(new NpcSpawned(spawn));
			}
			if (despawn != null)
			{
				for (NPC npc : List.copyOf(world.npcs))
				{
					if (npc.index == despawn)
					{
						world.npcs.remove(npc);
						eventBus.post(new NpcDespawned(npc));
					}
				}
			}
			if (chat != null)
			{
				eventBus.post(chat);
			}
			if (key != null)
			{
				keyManager.press(key);
			}
			if (varbit != null)
			{
				world.varps.put(varbit.index, varbit.value);
				eventBus.post(varbit);
			}
			if (animation != null)
			{
				for (NPC npc : List.copyOf(world.npcs))
				{
					if (npc.index == animation.npc)
					{
						npc.animation = animation.id;
						eventBus.post(new AnimationChanged(npc));
					}
				}
			}
			if (loot != null)
			{
				eventBus.post(loot);
			}
			if (playerSpawn != null)
			{
				world.players.add(playerSpawn);
				eventBus.post(new PlayerSpawned(playerSpawn));
			}
		}
	}

	/**
	 * An animation an NPC starts.
	 */
	public static class Animation
	{
		public int npc;
		public int id;
	}
}
