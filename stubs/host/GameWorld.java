// Stand-in for the game client's API, written from this project's calls.
package host;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameState;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

/**
 * The one world the client shows: filled from the scenario, read by the client and the static API, changed
 * only by the scenario's events (the game server is not rebuilt, so actions do not change it).
 */
public class GameWorld
{
	private static volatile GameWorld current = new GameWorld();

	public int tick;
	public GameState gameState = GameState.LOGGED_IN;
	public Player local = new Player();
	public List<Item> inventory = new ArrayList<>();
	public List<Item> bank = new ArrayList<>();
	public List<NPC> npcs = new ArrayList<>();
	public List<TileObject> objects = new ArrayList<>();
	public boolean bankOpen;
	public boolean tradeOpen;
	public boolean tradeSecondScreen;
	public boolean productionOpen;
	public boolean poisoned;
	public Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	/**
	 * Other players in view.
	 */
	public List<Player> players = new ArrayList<>();
	public List<Projectile> projectiles = new ArrayList<>();
	public Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public Map<Integer, Integer> varbits = new HashMap<>();
	/**
	 * Item names by id, as the item definitions give them.
	 */
	public Map<Integer, String> itemNames = new HashMap<>();
	/**
	 * NPC max hitpoints by NPC id.
	 */
	public Map<Integer, Integer> npcHealth = new HashMap<>();
	/**
	 * Tiles that cannot be walked on.
	 */
	public List<WorldPoint> obstacles = new ArrayList<>();
	/**
	 * Where the local player is walking to, if anywhere.
	 */
	public WorldPoint destination;
	public int runEnergy = 100;
	public boolean runEnabled;
	/**
	 * The NPC aggression timer: its end, in seconds after the world was made (null when not known), and the
	 * centres of the areas it counts in.
	 */
	public Integer aggroTimer;
	public List<WorldPoint> safeCenters = new ArrayList<>();
	public final long created = System.currentTimeMillis();

	public static GameWorld get()
	{
		return current;
	}

	static void set(GameWorld world)
	{
		current = world;
	}
}
