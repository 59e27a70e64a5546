package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.log.RelogConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;

/**
 * Logs the player out when another player appears and "log out on player" is set; RelogTask stands aside
 * meanwhile.
 */
@TaskDescriptor(name = "Logging out", register = true)
public class LoggingOutTask extends Task {
    private final Client client;
    private final RelogConfig config;
    private boolean playerSeen;

    @Inject
    public LoggingOutTask(Client client, RelogConfig config) {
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
        if (!playerSeen || !config.logOutPlayer() || client.getGameState() != GameState.LOGGED_IN) {
            return false;
        }
        playerSeen = false;
        Game.logout();
        return true;
    }
}
