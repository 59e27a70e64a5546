// Stand-in for the game client's API, written from this project's calls.
package host;

import com.google.gson.JsonObject;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.KeyStroke;

import net.runelite.api.GameState;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.MenuEntryAdded;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.api.events.VarbitChanged;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;
import net.runelite.client.ui.ClientToolbar;
import net.runelite.client.ui.NavigationButton;
import net.runelite.client.plugins.loottracker.LootReceived;
import net.unethicalite.api.events.InventoryChanged;

/**
 * A run, as read from JSON: the world at tick 0, config values by group and key, the number of ticks, and
 * the events at their ticks.
 */
public class Scenario
{
	public int ticks = 10;
	/**
	 * Milliseconds between ticks (0: as fast as the plugin keeps up); 600 is the game's pace, for plugins that
	 * measure time by the clock.
	 */
	public int tickMillis;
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
		/**
		 * Fields set on the NPC of the given "index", in place (it stays the same NPC).
		 */
		public JsonObject npc;
		public ChatMessage chat;
		/**
		 * A key stroke pressed and released, e.g. "F1".
		 */
		public String key;
		/**
		 * Another player that appears, or the name of one that leaves.
		 */
		public Player playerSpawn;
		public String playerDespawn;
		/**
		 * On the side panels: a key stroke pressed while a button that listens for keys has focus, or the text
		 * of a button clicked.
		 */
		public String panelKey;
		public String panelClick;
		/**
		 * A right-click menu the player opens, its entries in order; each is posted as added.
		 */
		public List<MenuEntry> menu;
		/**
		 * The menu entry the player clicks: the open menu's entry with this option and target, whose click
		 * handler runs, or else this one; the menu then closes.
		 */
		public MenuEntry click;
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
		 * An inventory item that changed (the inventory itself is set through the world), and an interface
		 * that was loaded: {"itemId": 882}, {"groupId": 231}.
		 */
		public InventoryChanged inventoryChanged;
		public WidgetLoaded widgetLoaded;

		void apply(GameWorld world, EventBus eventBus, KeyManager keyManager, ClientToolbar toolbar) throws ReflectiveOperationException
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
			if (npc != null)
			{
				for (NPC each : world.npcs)
				{
					if (each.index == npc.get("index").getAsInt())
					{
						Launcher.merge(each, npc);
					}
				}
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
			if (playerSpawn != null)
			{
				world.players.add(playerSpawn);
				eventBus.post(new PlayerSpawned(playerSpawn));
			}
			if (playerDespawn != null)
			{
				for (Player player : List.copyOf(world.players))
				{
					if (playerDespawn.equals(player.getName()))
					{
						world.players.remove(player);
						eventBus.post(new PlayerDespawned(player));
					}
				}
			}
			if (menu != null)
			{
				world.menu = new ArrayList<>(menu);
				for (MenuEntry entry : menu)
				{
					eventBus.post(new MenuEntryAdded(entry));
				}
			}
			if (click != null)
			{
				MenuEntry entry = world.menu.stream()
					.filter(open -> Objects.equals(open.option, click.option) && Objects.equals(open.target, click.target))
					.findFirst().orElse(click);
				eventBus.post(new MenuOptionClicked(entry));
				if (entry.clickHandler != null)
				{
					entry.clickHandler.accept(entry);
				}
				world.menu = new ArrayList<>();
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
			if (inventoryChanged != null)
			{
				eventBus.post(inventoryChanged);
			}
			if (widgetLoaded != null)
			{
				eventBus.post(widgetLoaded);
			}
			if (panelKey != null || panelClick != null)
			{
				for (NavigationButton button : toolbar.getButtons())
				{
					panel(button.getPanel());
				}
			}
		}

		private void panel(Container container)
		{
			for (Component component : container.getComponents())
			{
				if (component instanceof JButton && panelKey != null && component.getKeyListeners().length > 0)
				{
					KeyStroke stroke = KeyStroke.getKeyStroke(panelKey);
					KeyEvent pressed = new KeyEvent(component, KeyEvent.KEY_PRESSED, 0, stroke.getModifiers(),
						stroke.getKeyCode(), KeyEvent.CHAR_UNDEFINED);
					Stream.of(component.getFocusListeners()).forEach(l -> l.focusGained(new FocusEvent(component, FocusEvent.FOCUS_GAINED)));
					Stream.of(component.getKeyListeners()).forEach(l -> l.keyPressed(pressed));
					Stream.of(component.getFocusListeners()).forEach(l -> l.focusLost(new FocusEvent(component, FocusEvent.FOCUS_LOST)));
				}
				if (component instanceof JButton && panelClick != null && panelClick.equals(((JButton) component).getText()))
				{
					((JButton) component).doClick(0);
				}
				if (component instanceof Container)
				{
					panel((Container) component);
				}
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
