package gg.normetro.basics.combat.AgroReset;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import java.time.Instant;
import java.util.Comparator;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Stream;

import javax.inject.Inject;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDependency;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.npcunaggroarea.NpcAggroAreaPlugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.scene.Tiles;

import app.tasks.ResetAggroTask;
import app.tasks.AgroResetOverlay;

@Slf4j
@SquireUtil
@PluginDescriptor(
        name = "Squire Aggro Resetter",
        enabledByDefault = false
)
@PluginDependency(NpcAggroAreaPlugin.class)
public class ResetPlugin extends SquirePlugin {

    protected final static int safeDistance = 12;

    @Inject
    private AgroResetOverlay aggroOverlay;
    @Inject
    private ScheduledExecutorService executor;
    @Inject
    private Client client;
    @Inject
    private NpcAggroAreaPlugin npcAggroAreaPlugin;
    @Inject
    private OverlayManager overlayManager;
    @Getter
    private Instant endTime;
    @Getter
    private WorldPoint targetTile;
    @Getter
    private WorldPoint startLocation;
    @Getter
    private long lastResetMillis = -1;
    @Getter
    private boolean enabled = true;
    @Getter
    private long[] delays;

    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                ResetAggroTask.class
        };
    }

    @Override
    protected void onStop() {
        lastResetMillis = -1;
        endTime = null;
        overlayManager.remove(aggroOverlay);
        getEventBus().unregister(aggroOverlay);
    }

    @Override
    protected void onStart() {
        overlayManager.add(aggroOverlay);
        getEventBus().register(aggroOverlay);
        executor.submit(() ->
        {
            aggroOverlay.computePathDistances();
        });
        delays = new long[] { 7500, 3500 };
        endTime = npcAggroAreaPlugin.getEndTime();
        startLocation = Players.getLocal().getWorldLocation();
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        if (lastResetMillis != -1)
        {
            return;
        }

        if (endTime != null)
        {
            if (Instant.now().isAfter(endTime))
            {
                endTime = null;
                lastResetMillis = System.currentTimeMillis();
                targetTile = findSafeTile();
                delays = rollDelays();
            }
        }
        else
        {
            endTime = npcAggroAreaPlugin.getEndTime();
        }
    }

    private long[] rollDelays() {
        double[] delays = new double[2];
        ThreadLocalRandom rng = ThreadLocalRandom.current();
        for (int i = 0; i < delays.length; i++) {
            delays[i] = 30 + Math.pow(rng.nextGaussian(), 2) * 15d;
            // re-roll until the value lies within [0, 65]
            while (delays[i] < 0 || delays[i] > 65) {
                delays[i] = (1 - i) * 30 + Math.pow(rng.nextGaussian(), 2) * 15d;
            }
        }
        return new long[]{
                (long) (delays[0] * 1000),
                (long) (delays[1] * 100),
        };
    }

    private WorldPoint findSafeTile()
    {
        WorldPoint[] safeCenters = npcAggroAreaPlugin.getSafeCenters();
        if (safeCenters.length == 0)
        {
            return null;
        }
        final Player player = client.getLocalPlayer();
        if (player == null)
        {
            return null;
        }
        return Tiles.getAll(tile ->
                !Reachable.isObstacle(tile.getWorldLocation())
                        && Stream.of(safeCenters).noneMatch(safe -> safe != null && safe.distanceTo(tile.getWorldLocation()) <= safeDistance)).stream()
                .map(Locatable::getWorldLocation)
                .min(Comparator.comparingInt(p -> p.distanceToPath(client, player.getWorldLocation())))
                .orElse(null);
    }

    public boolean isResetting()
    {
        return lastResetMillis != -1;
    }

    public void reset() {
        lastResetMillis = -1;
        endTime = null;
    }

}
