package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.log.RelogConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.util.Arrays;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.World;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;

/**
 * Hops away when another player appears: to one of the configured worlds, or to a random normal world of the
 * same membership. With "log out on player" set, LoggingOutTask acts instead.
 */
@TaskDescriptor(name = "Hopping", register = true)
public class HoppingTask extends Task {
    private final Client client;
    private final RelogConfig config;
    private boolean playerSeen;

    @Inject
    public HoppingTask(Client client, RelogConfig config) {
        this.client = client;
        this.config = config;
    }

    @Subscribe
    public void onPlayerSpawned(PlayerSpawned event) {
        if (event.getPlayer() != Players.getLocal()) {
            playerSeen = true;
        }
    }

    @Override
    public boolean run() {
        if (!playerSeen || config.logOutPlayer() || client.getGameState() != GameState.LOGGED_IN) {
            return false;
        }
        playerSeen = false;
        final World current = Worlds.getCurrentWorld();
        final World world;
        if (config.hopSpecificWorlds()) {
            // the world ids, whatever separates them
            final String[] ids = config.worlds().trim().split("\\D+");
            world = Worlds.getRandom(w -> w.getId() != current.getId() && Arrays.asList(ids).contains(String.valueOf(w.getId())));
        } else {
            world = Worlds.getRandom(w -> w.isNormal() && w.isMembers() == current.isMembers() && w.getId() != current.getId());
        }
        if (world == null) {
            return false;
        }
        Worlds.hopTo(world);
        return true;
    }
}
