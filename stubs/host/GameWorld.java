// Stand-in for the game client's API, written from this project's calls.
package host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.api.SpritePixels;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.hooks.DrawCallbacks;
import net.runelite.api.World;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.account.GameAccount;
import net.unethicalite.api.widgets.Tab;
import net.runelite.http.api.item.ItemStats;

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
	/**
	 * Other players in view.
	 */
	public List<Player> players = new ArrayList<>();
	public List<GameObject> objects = new ArrayList<>();
	public List<TileItem> groundItems = new ArrayList<>();
	/**
	 * Tiles that block movement.
	 */
	public List<WorldPoint> blocked = new ArrayList<>();
	public boolean runEnabled = true;
	public int runEnergy = 100;
	public boolean shopOpen;
	/**
	 * The name of the spell selected to be cast on a target, if any.
	 */
	public String selectedSpellName;
	public boolean bankOpen;
	public boolean tradeOpen;
	public boolean tradeSecondScreen;
	public boolean productionOpen;
	public boolean poisoned;
	/**
	 * The world list, and the id of the world the client is on.
	 */
	public List<World> worlds = new ArrayList<>();
	public int world = 301;
	/**
	 * The login details the client holds, and the account it was started with (if any).
	 */
	public String username = "";
	public String password = "";
	public GameAccount account;
	/**
	 * The open shop's stock.
	 */
	public List<Item> shop = new ArrayList<>();
	/**
	 * The entries of the open right-click menu.
	 */
	public List<MenuEntry> menu = new ArrayList<>();
	public SpritePixels[] crossSprites;
	public Point mouse = new Point(0, 0);
	public long mouseLastPressedMillis;
	public Tab tab = Tab.INVENTORY;
	/**
	 * Real skill levels; a skill not listed is at 1, hitpoints at 10.
	 */
	public Map<Skill, Integer> levels = new HashMap<>();
	/**
	 * Boosted (current) levels; a skill not listed is at its real level. Hitpoints and prayer points are here.
	 */
	public Map<Skill, Integer> boostedLevels = new HashMap<>();
	public int specEnergy = 100;
	public boolean specEnabled;
	public Map<EquipmentInventorySlot, Item> equipment = new HashMap<>();
	public Map<Integer, Integer> varps = new HashMap<>();
	public Map<Integer, Integer> prices = new HashMap<>();
	public boolean quickPrayer;
	/**
	 * The cache's enums the code reads: enum id, then key to string value.
	 */
	public Map<Integer, Map<Integer, String>> enums = new HashMap<>();
	/**
	 * Loaded widgets: by default the prayer book and the quick-prayer and special-attack orbs.
	 */
	public List<Widget> widgets = Widget.defaults();
	public boolean instanced;
	/**
	 * The open dialog, if any: its name, whether it can be continued, and the options it shows.
	 */
	public boolean dialogOpen;
	public String dialogName = "";
	public boolean dialogContinue;
	public List<String> dialogOptions = new ArrayList<>();
	public Set<Prayer> prayers = new HashSet<>();
	public Map<Integer, Integer> varbits = new HashMap<>();
	/**
	 * Item names by id, as the client's item definitions give them.
	 */
	public Map<Integer, String> itemNames = new HashMap<>();
	public Map<Integer, ItemStats> itemStats = new HashMap<>();
	public List<Projectile> projectiles = new ArrayList<>();
	public List<GraphicsObject> graphicsObjects = new ArrayList<>();
	public boolean canEnterHouse;
	/**
	 * The callbacks the client draws the scene through, if a plugin has set any.
	 */
	public DrawCallbacks drawCallbacks;
	/**
	 * NPC max hitpoints by NPC id.
	 */
	public Map<Integer, Integer> npcHealth = new HashMap<>();
	/**
	 * Where the local player is walking to, if anywhere.
	 */
	public WorldPoint destination;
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
