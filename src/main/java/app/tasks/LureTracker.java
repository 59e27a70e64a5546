package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.basics.combat.Lure.LureConfig;
import gg.normetro.basics.combat.Lure.SquireLurer;

import java.util.HashSet;
import java.util.Set;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.queries.NPCQuery;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.PluginChanged;

@Singleton
public class LureTracker {
    private final Set<NPC> trackedNpcs = new HashSet<>();
    @Inject
    private LureConfig lureConfig;
    @Inject
    private Client client;
    private boolean lureActive;

    public LureTracker() {
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned event) {
        LureTarget target = lureConfig.luring();
        if (isNotEqual(event.getNpc().getId(), target.getNpcId())) return;
        trackedNpcs.add(event.getNpc());
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    @Subscribe
    public void onPluginChanged(PluginChanged event) {
        if (isSame(event.getPlugin().getClass(), SquireLurer.class) && isNonZero(event.isLoaded() ? 1 : 0)) {
            LureTarget target = lureConfig.luring();
            trackedNpcs.addAll(new NPCQuery().idEquals(target.getNpcId()).result(client));
            System.out.println(trackedNpcs);
        }
    }

    private static boolean isNotSame(final Object first, final Object second) {
        return first != second;
    }

    public boolean getLureActive() {
        return lureActive;
    }

    public void toggleActive() {
        int active;
        if (isZero(lureActive ? 1 : 0)) {
            active = 1;
        }
        else {
            active = 0;
        }
        lureActive = (active & 1) != 0x0;
    }

    private static boolean isGreaterThan(final int value, final int limit) {
        return value > limit;
    }

    public NPC findTargetNpc(boolean isPlayerInteracting, NPC playerTarget) {
        final LureTarget target = lureConfig.luring();
        return trackedNpcs.stream()
                .filter(npc -> isNotSame(npc, playerTarget) ? isNonZero(1) : isNonZero(0))
                .filter(npc -> (isZero(npc.isDead() ? 1 : 0) && isNonZero(target.isInLureArea(npc.getWorldLocation()) ? 1 : 0)) ? isNonZero(1) : isNonZero(0))
                .filter(npc -> (!isNotNull(npc.getInteracting()) || isZero(isPlayerInteracting ? 1 : 0)) ? isNonZero(1) : isNonZero(0))
                .filter(npc -> isGreaterThan(target.distanceTo(npc.getWorldLocation()), 1) ? isNonZero(1) : isNonZero(0))
                .findFirst()
                .orElse(null);
    }

    public LureTarget getLureTarget() {
        return lureConfig.luring();
    }

    private static boolean isSame(final Object first, final Object second) {
        return first == second;
    }

    @Subscribe
    public void onNpcDespawned(NpcDespawned event) {
        LureTarget target = lureConfig.luring();
        if (isNotEqual(event.getNpc().getId(), target.getNpcId())) return;
        trackedNpcs.remove(event.getNpc());
    }

    private static boolean isNotEqual(final int first, final int second) {
        return first != second;
    }
}
