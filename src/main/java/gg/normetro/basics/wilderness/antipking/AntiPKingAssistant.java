package gg.normetro.basics.wilderness.antipking;

import com.google.inject.Inject;
import com.google.inject.Provides;
import com.openosrs.client.util.PvPUtil;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.Player;
import net.runelite.api.PlayerComposition;
import net.runelite.api.SkullIcon;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.api.kit.KitType;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.AntiPkItemRule;
import app.tasks.StringTable;

@SquireUtil
@PluginDescriptor(
	name = "Squire Anti PK Assistant",
	description = "Anti Pking",
	enabledByDefault = false
)
public class AntiPKingAssistant extends SquirePlugin
{
	private final List<Player> targets = new ArrayList<>();
	@Inject
	private AntiPkConfig config;

	private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private void escapeWilderness(Client client)
	{
		if (isZero(client.getVarbitValue(constants[0])))
		{
			return;
		}

		if (isZero(config.alwaysLogout() ? 1 : 0))
		{
			int wildLevel = PvPUtil.getWildernessLevelFrom(Players.getLocal().getWorldLocation());
			for (AntiPkItemRule itemRule : AntiPkItemRule.values())
			{
				if (isGreater(wildLevel, itemRule.getMaxWildernessLevel()))
				{
					continue;
				}

				Item item = isNonZero(itemRule.isEquipped() ? 1 : 0) ?
						Equipment.getFirst(itemRule.getItems()) : Inventory.getFirst(itemRule.getItems());

				if (isNull(item))
				{
					continue;
				}

				item.interact(itemRule.getAction());
				return;
			}
		}

		client.setMouseIdleTicks(Integer.MAX_VALUE);
		client.setKeyboardIdleTicks(Integer.MAX_VALUE);
		Game.logout();
	}

    private static boolean isNonZero(int n) {
        return n!= 0;
    }

    @Subscribe
	public void onPlayerSpawned(PlayerSpawned event)
	{
		Player player = event.getPlayer();
		if (isNull(player))
		{
			return;
		}

		if (isSame(player, Players.getLocal()))
		{
			return;
		}

		Client client = Static.getClient();
		if (isZero(PvPUtil.isAttackable(client, player) ? 1 : 0))
		{
			return;
		}

		int targetWorthy = isNonZero(this.config.onlySkulled() ? 1 : 0) && !isSame(player.getSkullIcon(), SkullIcon.SKULL) ?
				constants[1] : constants[3];

		if (isNonZero(this.config.ignoreGear() ? 1 : 0) && isNonZero(targetWorthy))
		{
			this.escapeWilderness(client);
			this.targets.add(player);
			return;
		}

		if (isZero(targetWorthy))
		{
			return;
		}

		for (KitType kit : KitType.values())
		{
			PlayerComposition comp = player.getPlayerComposition();

			if (isNull(comp))
			{
				continue;
			}

			int equipmentId = comp.getEquipmentId(kit);
			if (isEqual(equipmentId, constants[4]))
			{
				continue;
			}

			ItemComposition itemComposition = client.getItemDefinition(equipmentId);
			boolean yesRisk = Stream.concat(Stream.concat(Stream.of(StringTable.WEAPON_KEYWORDS), Stream.of(StringTable.ARMOUR_KEYWORDS)), Stream.of(StringTable.MISC_KEYWORDS))
					.anyMatch(s -> itemComposition.getName().toLowerCase().contains(s.toLowerCase()));

			if (isNonZero(yesRisk ? 1 : 0))
			{
				this.escapeWilderness(client);
				this.targets.add(player);
				return;
			}
		}
	}

    @Subscribe
	public void onPlayerDespawned(PlayerDespawned event)
	{
		this.targets.remove(event.getPlayer());
	}

    protected void onStop() {
		targets.clear();
		InteractionManager.setHelper(        constants[1]   !=    0    );
    }

    protected Class<?>[] tasks() {
        return new Class[constants[1]];
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0x174b;
        constants[1] = (0x9d ^ 0xc7) & ~(0x7d ^ 0x26);
        constants[2] = 0x7fffffff;
        constants[3] = 0x4 ^ 0x5;
        constants[4] = ~0;
    }

    protected void onStart()
	{
		targets.clear();
		InteractionManager.setHelper(   constants[3]    !=    0  );
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Provides
	AntiPkConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(AntiPkConfig.class);
	}

    @Subscribe
	public void onGameTick(GameTick event)
	{
		Client client = Static.getClient();
		if (isZero(client.getVarbitValue(constants[0])))
		{
			return;
		}

		if (isNonZero(this.targets.isEmpty() ? 1 : 0))
		{
			return;
		}

		this.escapeWilderness(client);
	}

    static {
        initConstants();
    }

    private static int[] constants;
}
