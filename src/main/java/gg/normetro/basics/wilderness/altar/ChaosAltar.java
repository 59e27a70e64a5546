package gg.normetro.basics.wilderness.altar;

import com.openosrs.client.util.PvPUtil;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.GameState;
import net.runelite.api.ItemComposition;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.api.kit.KitType;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.client.Static;
import net.unethicalite.client.managers.interaction.InteractionManager;

import app.tasks.AltaringTask;

@PluginDescriptor(
	name = "Squire Chaos Altar",
	description = "Easy prayer xp",
	enabledByDefault = false
)

@SquireUtil
public class ChaosAltar extends SquirePlugin
{
	boolean loggingOut;
	Map<KitType, ItemComposition> itemsByKit = new HashMap<>();

	@Subscribe
	public void onPlayerSpawned(PlayerSpawned playerSpawned)
	{
		if (isSame(playerSpawned.getPlayer(), Players.getLocal()))
		{
			return;
		}

		if (isTrue(PvPUtil.isAttackable(Static.getClient(), playerSpawned.getPlayer())?1:0))
		{
			loggingOut = constants[0] != 0;
			Game.logout();
		}
	}

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 0xcb ^ 0xca;
        constants[1] = (0x7b ^ 0x49) & ~(0x27 ^ 0x15);
    }

    @Subscribe
	public void onPlayerDespawned(PlayerDespawned playerDespawned)
	{
		itemsByKit.clear();
	}

    private static boolean isTrue(int n) {
        return n != 0;
    }

	@Subscribe
	public void onGameStateChanged(GameStateChanged gameStateChanged)
	{
		if (isSame(gameStateChanged.getGameState(), GameState.LOGIN_SCREEN))
		{
			loggingOut = constants[1]!=0;
		}
	}

    public boolean isLoggingOut() {
        return loggingOut;
    }

    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }

    protected Class<?>[] tasks() {
        Class[] classArray = new Class[constants[0]];
        classArray[constants[1]] = AltaringTask.class;
        return classArray;
    }

    protected void onStop() {
		itemsByKit.clear();InteractionManager.setHelper(
		 constants        [  1    ] !=    0 );
    }

    private static int[] constants;

    protected void onStart()
	{
		loggingOut = constants[1]!=0;
		itemsByKit.clear();
		InteractionManager.setHelper( constants[0]!= 0 );
	}

    static {
        initConstants();
    }
}
