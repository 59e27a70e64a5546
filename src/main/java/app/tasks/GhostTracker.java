/*
 * Follows one boss fight while the client is in one of three map regions, and on every game tick
 * turns what it has seen into a recommended protection prayer and a list of predicted attacks for
 * the next ten ticks. The event handlers (game state, tick, projectile, animation, NPC spawn and
 * despawn) all share mutable state: the CerberusNpcTracker, a tick counter, a five-slot ring of
 * tick timestamps, the tracked helper NPCs and the prediction list. The tracker is created lazily
 * from a name match and dropped on a specific animation or despawn; tick-driven work waits until
 * it is rebuilt. Literals come from static integer and string tables, which the static block fills
 * before the other static fields. The getters hand out the live lists.
 */
package app.tasks;

import com.google.common.collect.ComparisonChain;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;
import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemManager;
import net.runelite.http.api.item.ItemEquipmentStats;
import net.runelite.http.api.item.ItemStats;
import net.unethicalite.api.entities.NPCs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One shared instance, so every subscribed handler reads and writes the same fields.
 */
@Singleton
public class GhostTracker {
    /**
     * Assigned from constantTable in the static block, so that block must fill the table before
     * these reads.
     */
    private static final int ghostStateTicks;
    public static final int ghostWindowTicks;
    private static final int ghostDespawnTicks;
    private static final int ghostSpawnTicks;
    private static final int ghostRangeTicks;
    private static final int ghostTimeoutTicks;
    private static final int maxGhostTicks;
    private static final int ghostCooldownTicks;

    private static final Logger log;
    /**
     * Holds constantTable[43] = 23 entries, indices 0 to 22; handlers read entries by fixed index
     * as log formats and lowercase name filters.
     */
    private static String[] stringTable;
    /**
     * 44 entries filled by initConstantTable; most arithmetic in this class reads from it, for
     * example [0] = 1, [1] = 0, [3] = 5 and [4] = 10.
     */
    private static int[] constantTable;

    @Inject
    private Client client;

    @Inject
    private ItemManager itemManager;

    /**
     * Null whenever no boss is tracked; every handler checks this before use, and onGameTick,
     * onNpcSpawned and acquireTarget rebuild it.
     */
    private CerberusNpcTracker state;

    /**
     * True after acquireTarget and false after shutDown; onGameStateChanged reads it to avoid
     * repeating a start or stop.
     */
    @Getter
    private boolean active;
    /**
     * NPCs for which GhostNpc.fromNpc returned non-null; sorted each tick by position, and used
     * for predictions only when exactly three are held.
     */
    private final List<NPC> trackedNpcs = new ArrayList<>();

    @Getter
    private int tickCount;
    /**
     * Slot in the timestamp ring that the next tick writes, always 0 to 4 because it advances
     * modulo 5.
     */
    private int tickIndex;
    /**
     * Wall-clock millis of up to five recent ticks; grows to five entries, then slots are
     * overwritten in turn.
     */
    private final List<Long> tickTimestamps = new ArrayList<>();
    /**
     * Cleared and rebuilt on every tick by predictAttacks, so readers see only the latest window.
     */
    private final List<SpawnEntry> predictedAttacks = new ArrayList<>();

    /**
     * Recomputed every ten ticks by updatePrayer; predictAttacks uses it to choose the type of an
     * AUTO-phase attack.
     */
    @Getter
    private Prayer currentPrayer = Prayer.PROTECT_FROM_MAGIC;
    /**
     * Set to the current time on each reset, then replaced each tick by the estimate from the
     * timestamp ring.
     */
    private long lastTickMillis;

    static {
        // Must run first: initStringTable sizes its array from constantTable[43], and the decoders
        // read constantTable[1] and [10].
        initConstantTable();
        initStringTable();

        ghostSpawnTicks = constantTable[34];
        ghostDespawnTicks = constantTable[38];
        ghostStateTicks = constantTable[39];
        ghostWindowTicks = constantTable[37];
        ghostTimeoutTicks = constantTable[35];
        ghostRangeTicks = constantTable[27];
        maxGhostTicks = constantTable[36];
        ghostCooldownTicks = constantTable[29];

        log = LoggerFactory.getLogger(GhostTracker.class);
    }

    /**
     * Static initializers run in textual order, so this set is built after the static block has
     * filled constantTable; placed above that block it would read a null array.
     */
    private static final Set<Integer> mapRegionIds = Set.of(
            constantTable[40],
            constantTable[41],
            constantTable[42]
    );

    private static final int ticksPerCycle = constantTable[32];

    private static final int magicDelayTicks = constantTable[26];
    private static final int rangedDelayTicks = constantTable[33];
    private static final int meleeDelayTicks = constantTable[28];
    private static final int lavaDelayTicks = constantTable[23];
    private static final int attackDelayTicks = constantTable[30];
    private static final int scanRadiusTicks = constantTable[31];
    private static final int prayerFlagOffset = constantTable[16];

    /**
     * Returns true as soon as any loaded region id is in mapRegionIds; constantTable[0] is 1 and
     * [1] is 0, so the two returns give true and false.
     */
    private boolean inTrackedRegion() {
        final int[] regions = client.getMapRegions();

        for (final int r : regions) {
            if (mapRegionIds.contains(r)) {
                return constantTable[0] != 0;
            }
        }
        return constantTable[1] != 0;
    }

    @Subscribe
    private void onGameStateChanged(final GameStateChanged event) {
        // LOGGED_IN starts tracking when entering a tracked region and stops it when outside one;
        // LOGIN_SCREEN and CONNECTION_LOST always stop it; all other states are ignored.
        switch (event.getGameState()) {
            case LOGGED_IN: {
                if (inTrackedRegion()) {
                    if (!active) {
                        acquireTarget();
                    }
                } else {
                    if (active) {
                        shutDown();
                    }
                }
                break;
            }
            case LOGIN_SCREEN:
            case CONNECTION_LOST: {
                if (active) {
                    shutDown();
                }
                break;
            }
        }
    }

    /**
     * Puts every field back to its default and drops the tracker. onGameTick does not check
     * active, so on the next tick it will look for the boss again by name.
     */
    public void shutDown() {
        active = constantTable[1] != 0;
        trackedNpcs.clear();
        predictedAttacks.clear();
        tickTimestamps.clear();

        currentPrayer = Prayer.PROTECT_FROM_MAGIC;
        state = null;
        tickCount = constantTable[1];
        tickIndex = constantTable[1];
        lastTickMillis = 0L;
    }

    /**
     * Marks tracking active and clears timing and lists before the search; if no NPC matches,
     * state keeps whatever value it had before.
     */
    public void acquireTarget() {
        active = constantTable[0] != 0;
        tickCount = constantTable[1];
        tickIndex = constantTable[1];
        lastTickMillis = System.currentTimeMillis();
        trackedNpcs.clear();
        predictedAttacks.clear();
        tickTimestamps.clear();

        // Names are lowercased before the contains check, so only a lowercase table entry can
        // match.
        final NPC boss = NPCs.getNearest(n ->
                n != null && n.getName() != null && n.getName().toLowerCase().contains(stringTable[22])
        );
        if (boss == null) {
            return;
        }
        state = new CerberusNpcTracker(boss);
    }

    public long getLastTickMillis() {
        return lastTickMillis;
    }

    @Subscribe
    private void onGameTick(GameTick event) {
        // Lazy creation: until a tracker exists, each tick looks for the nearest NPC matching
        // stringTable[21]; with none found the whole tick is skipped.
        if (state == null) {
            NPC boss = NPCs.getNearest(n ->
                    n != null && n.getName() != null && n.getName().toLowerCase().contains(stringTable[21])
            );
            if (boss == null) {
                return;
            }
            tickCount = constantTable[1];
            tickIndex = constantTable[1];
            lastTickMillis = System.currentTimeMillis();
            predictedAttacks.clear();
            tickTimestamps.clear();

            state = new CerberusNpcTracker(boss);
        }

        // For the first five ticks this appends; after that it overwrites the oldest slot, so the
        // list never exceeds five entries.
        if (tickTimestamps.size() <= tickIndex) {
            tickTimestamps.add(System.currentTimeMillis());
        } else {
            tickTimestamps.set(tickIndex, System.currentTimeMillis());
        }

        // Estimate the next tick time from the last five tick timestamps
        long earliestEndMs = 0L;
        // Each stored stamp is pushed forward by its age in ticks times 600 ms, age being
        // (tickIndex - i + 5) % 5, and the smallest result is kept; zero means no value yet.
        // Example: tickIndex 2, slot 0 stamped 10000 has age 2 and gives 11200, while slot 2
        // stamped 11250 has age 0 and gives 11250, so 11200 is kept.
        for (int i = constantTable[1]; i < tickTimestamps.size(); i++) {
            if (compareLongs(earliestEndMs, 0L) == 0) {
                earliestEndMs = tickTimestamps.get(i) + constantTable[2] * ((tickIndex - i + constantTable[3]) % constantTable[3]);
            } else {
                earliestEndMs = Math.min(earliestEndMs, tickTimestamps.get(i) + constantTable[2] * ((tickIndex - i + constantTable[3]) % constantTable[3]));
            }
        }

        // Advances the ring slot only after the estimate, because the ages above are measured from
        // the slot just written.
        tickIndex = (tickIndex + constantTable[0]) % constantTable[3];
        lastTickMillis = earliestEndMs;

        tickCount++;

        // With [4] = 10 and [5] = 3 this runs on ticks 3, 13, 23 and so on, one prayer update per
        // ten ticks.
        if (intsEqual(tickCount % constantTable[4], constantTable[5])) {
            updatePrayer();
        }

        predictAttacks();

        // Sorting ascending by local Y, then X, gives tracked NPCs a stable order, so
        // predictAttacks can map spawn offsets to list positions.
        if (isGreater(trackedNpcs.size(), constantTable[0])) {
            trackedNpcs.sort((a, b) -> ComparisonChain.start()
                    .compare(a.getLocalLocation().getY(), b.getLocalLocation().getY())
                    .compare(a.getLocalLocation().getX(), b.getLocalLocation().getX())
                    .result());
        }
    }

    @Subscribe
    private void onProjectileSpawned(ProjectileSpawned event) {
        // Projectiles are ignored until a tracker exists.
        if (state == null) {
            return;
        }

        final Projectile projectile = event.getProjectile();
        final int currentHp = state.updateHealth();

        // The same first argument, 1, is passed to computePhase in every handler that calls it.
        final AttackStyle phase = state.computePhase(constantTable[0], currentHp);

        // Ids 1245 and 1242 update the tracker; 34, 1248 and 100 only log, and only while tracked
        // NPCs exist; any other id is ignored. Each case ends in break or return, so the position
        // of default changes nothing.
        switch (projectile.getId()) {
            case 34:
                if (this.trackedNpcs.isEmpty()) {
                    return;
                }
                log.debug(
                        stringTable[4],
                        tickCount,
                        state.getAttackCount() + constantTable[0],
                        currentHp,
                        phase,
                        stringTable[5]
                );
                break;
            case 1245:
                log.debug(
                        stringTable[2],
                        tickCount,
                        state.getAttackCount() + constantTable[0],
                        currentHp,
                        phase,
                        stringTable[3]
                );

                // Outside TRIPLE a ranged shot moves the tracker on as AUTO; inside TRIPLE it is
                // stored as the pending event, so predictAttacks schedules only the follow-up
                // melee.
                if (phase != AttackStyle.TRIPLE) {
                    state.advancePhase(AttackStyle.AUTO);
                } else {
                    state.setPendingEvent(AttackType.RANGED);
                }
                // The recorded tick is the base from which predictAttacks measures every
                // boss-attack offset.
                state.setLastAttack(tickCount, AttackType.RANGED);

                break;
            default:
                break;
            case 1248:
                if (this.trackedNpcs.isEmpty()) {
                    return;
                }
                log.debug(
                        stringTable[8],
                        tickCount,
                        state.getAttackCount() + constantTable[0],
                        currentHp,
                        phase,
                        stringTable[9]
                );
                break;
            case 100:
                if (this.trackedNpcs.isEmpty()) {
                    return;
                }
                log.debug(
                        stringTable[6],
                        tickCount,
                        state.getAttackCount() + constantTable[0],
                        currentHp,
                        phase,
                        stringTable[7]
                );
                break;

            case 1242:
                log.debug(
                        stringTable[0],
                        tickCount,
                        state.getAttackCount() + constantTable[0],
                        currentHp,
                        phase,
                        stringTable[1]
                );

                // Same handling as the ranged shot, except that a pending MAGIC makes
                // predictAttacks expect ranged at +4 and melee at +7.
                if (phase != AttackStyle.TRIPLE) {
                    state.advancePhase(AttackStyle.AUTO);
                } else {
                    state.setPendingEvent(AttackType.MAGIC);
                }
                state.setLastAttack(tickCount, AttackType.MAGIC);
                break;
        }
    }

    @Subscribe
    private void onAnimationChanged(final AnimationChanged event) {
        if (state == null) {
            return;
        }

        final Actor actor = event.getActor();
        final NPC boss = state.getNpc();
        // Compared by reference, so only animations of the tracked NPC instance count.
        if (boss == null || actor != boss) {
            return;
        }

        final int id = boss.getAnimation();
        final int currentHp = state.updateHealth();
        final AttackStyle phase = state.computePhase(1, currentHp);

        // 4486 and 4487 restart the tracker for the same NPC with all timing reset; -1, 4489 and
        // 4490 are ignored; 4491, 4493 and 4494 record melee, lava and ghost attacks; 4495 drops
        // the tracker; any other id is logged.
        switch (id) {
            case 4486:
            case 4487:
                // A fresh tracker discards earlier phase and pending data, and tickCount restarts
                // at zero so the recorded SPAWN tick lines up with later ticks.
                state = new CerberusNpcTracker(state.getNpc());
                tickCount = constantTable[1];
                lastTickMillis = System.currentTimeMillis();
                predictedAttacks.clear();
                tickTimestamps.clear();
                tickIndex = constantTable[1];
                state.setLastAttack(tickCount, AttackType.SPAWN);
                break;
            case -1:
            case 4489:
            case 4490:
                break;
            case 4491:
                log.debug(
                        stringTable[10],
                        tickCount,
                        state.getAttackCount() + constantTable[0],
                        currentHp,
                        phase,
                        stringTable[11]
                );
                // Clearing the pending event moves predictAttacks' TRIPLE branch back to its
                // no-pending case.
                state.setPendingEvent(null);
                state.advancePhase(phase);
                state.setLastAttack(tickCount, AttackType.MELEE);
                break;
            case 4493:
                log.debug(
                        stringTable[12],
                        tickCount,
                        state.getAttackCount() + constantTable[0],
                        currentHp,
                        phase,
                        stringTable[13]
                );
                state.advancePhase(AttackStyle.LAVA);
                state.setLastAttack(tickCount, AttackType.LAVA);
                break;
            case 4494:
                log.debug(
                        stringTable[14],
                        tickCount,
                        state.getAttackCount() + constantTable[0],
                        currentHp,
                        phase,
                        stringTable[15]
                );
                state.advancePhase(AttackStyle.GHOSTS);
                // predictAttacks schedules helper NPC attacks 13, 15 and 17 ticks after this
                // stored tick.
                state.setGhostSpawnTick(tickCount);
                state.setTimestamp(System.currentTimeMillis());
                state.setLastAttack(tickCount, AttackType.GHOSTS);
                break;
            case 4495:
                // With the tracker gone, every handler skips its work until a matching NPC is
                // found again.
                state = null;
                trackedNpcs.clear();
                break;
            default:
                log.debug(stringTable[16], tickCount, id);

        }

    }

    @Subscribe
    private void onNpcSpawned(final NpcSpawned event) {
        final NPC npc = event.getNpc();

        if (state == null) {
            // A spawn can also create the tracker, matched on stringTable[17], and resets timing
            // just as acquireTarget does.
            if (npc != null && npc.getName() != null && npc.getName().toLowerCase().contains(stringTable[17])) {
                log.debug(stringTable[18], npc.getName(), npc.getId());
                state = new CerberusNpcTracker(npc);
                tickCount = constantTable[1];
                tickIndex = constantTable[1];
                lastTickMillis = System.currentTimeMillis();
                predictedAttacks.clear();
                tickTimestamps.clear();

            }
        }

        if (npc == null) {
            return;
        }
        // Every spawned NPC is checked whether or not a tracker exists; only those that GhostNpc
        // recognises are kept.
        GhostNpc ghost = GhostNpc.fromNpc(npc);
        if (ghost != null) {
            System.out.println("" + ghost);
            trackedNpcs.add(npc);
        }

    }

    @Subscribe
    private void onNpcDespawned(final NpcDespawned event) {
        final NPC npc = event.getNpc();
        // When the boss despawns, the tracker and the tracked NPCs are dropped together.
        if (npc != null && npc.getName() != null && npc.getName().toLowerCase().contains(stringTable[19])) {
            state = null;
            trackedNpcs.clear();
            log.debug(stringTable[20], npc.getName(), npc.getId());
        }

        // Without a tracker the whole list is cleared; otherwise only the departing NPC is
        // removed, matched by equals.
        if (state == null && !trackedNpcs.isEmpty()) {
            trackedNpcs.clear();
            return;
        }
        trackedNpcs.remove(event.getNpc());
    }

    /**
     * Compares the boss animation with constantTable[23] = 4493, the id onAnimationChanged records
     * as LAVA.
     */
    public boolean isAttacking() {
        return state != null && state.getNpc() != null && state.getNpc().getAnimation() == constantTable[23];
    }

    public CerberusNpcTracker getState() {
        return state;
    }

    // Pick the protection prayer for the style the player defends worst against;
    // melee only counts while standing next to the boss
    private void updatePrayer() {
        // Sums the stab, magic and ranged defence bonuses of every worn item; slots that are empty
        // or lack stats add nothing.
        int stabBonus = constantTable[1];
        int magicBonus = constantTable[1];
        int rangedBonus = constantTable[1];

        final ItemContainer equipmentContainer = client.getItemContainer(InventoryID.EQUIPMENT);
        if (equipmentContainer != null) {
            for (final Item item : equipmentContainer.getItems()) {
                if (item == null) {
                    continue;
                }
                final ItemStats itemStats = itemManager.getItemStats(item.getId(), constantTable[1] != 0);
                if (itemStats == null) {
                    continue;
                }
                final ItemEquipmentStats equipmentStats = itemStats.getEquipment();
                if (equipmentStats == null) {
                    continue;
                }
                stabBonus += equipmentStats.getDstab();
                magicBonus += equipmentStats.getDmagic();
                rangedBonus += equipmentStats.getDrange();
            }
        }

        final int effectiveMagicLevel = client.getBoostedSkillLevel(Skill.MAGIC);
        final int effectiveDefenceLevel = client.getBoostedSkillLevel(Skill.DEFENCE);

        // Magic defence weighs boosted Magic at 70% and Defence at 30%, truncated, then adds the
        // bonus. Example: Magic 99 and Defence 70 give 69.3 + 21 = 90.3, so 90 plus the bonus.
        int magicDefence = (int) (effectiveMagicLevel * 0.7 + effectiveDefenceLevel * 0.3) + magicBonus;
        int rangeDefence = effectiveDefenceLevel + rangedBonus;
        int stabDefence = effectiveDefenceLevel + stabBonus;

        if (client.getLocalPlayer() != null) {
            WorldPoint player = client.getLocalPlayer().getWorldLocation();
            WorldPoint boss = state.getNpc().getWorldLocation();
            // The player counts as in melee range only within boss x - 1 to x + 5 and y - 1 to y +
            // 5. Example: boss at x 100 and player at x 106 is out, so stab defence becomes
            // Integer.MAX_VALUE and melee protection cannot be chosen.
            if (player.getX() < (boss.getX() - constantTable[0])
                    || player.getX() > (boss.getX() + constantTable[3])
                    || player.getY() < (boss.getY() - constantTable[0])
                    || player.getY() > (boss.getY() + constantTable[3])) {
                stabDefence = constantTable[22];
            }
        }

        // Protects against the lowest defence; ties go to magic first, then ranged.
        if (magicDefence <= rangeDefence && magicDefence <= stabDefence) {
            currentPrayer = Prayer.PROTECT_FROM_MAGIC;
        } else if (rangeDefence <= stabDefence) {
            currentPrayer = Prayer.PROTECT_FROM_MISSILES;
        } else {
            currentPrayer = Prayer.PROTECT_FROM_MELEE;
        }
    }

    /**
     * Rebuilds predictions for ticks tickCount + 1 to tickCount + 10, where each tick gets at most
     * one entry.
     */
    private void predictAttacks() {
        predictedAttacks.clear();

        // Nothing is predicted until some attack has been recorded on the tracker.
        if (state.getLastAttack() == null) {
            return;
        }

        int lastAttackTick = state.getLastAttackTick();

        final int currentHp = state.updateHealth();
        final AttackStyle phase = state.computePhase(constantTable[0], currentHp);

        // The tracker's phase supplies an extra tick offset; with no phase it stays 0.
        AttackStyle nextAttackStyle = state.getPhase();
        int baseOffset = constantTable[1];
        if (nextAttackStyle != null) {
            baseOffset = nextAttackStyle.getOffset();
        }


        // Predict the attacks over the next ten ticks; a ghost attack on a tick replaces the boss attack
        for (int eventTick = tickCount + constantTable[0]; isLessOrEqual(eventTick, tickCount + constantTable[4]); eventTick++) {
            // A tick with a helper NPC attack skips boss prediction even when that NPC's skill
            // matches no case below.
            boolean ghostPredicted = false;

            // Only when exactly three NPCs are tracked: spawn tick + 13 uses the first in sorted
            // order, + 15 the second, + 17 the third. Example: spawn at tick 40 gives attacks on
            // 53, 55 and 57.
            if (intsEqual(trackedNpcs.size(), constantTable[5])) {
                GhostNpc ghost = null;
                if (intsEqual(state.getGhostSpawnTick(), eventTick - constantTable[14])) {
                    ghost = GhostNpc.fromNpc(trackedNpcs.get(trackedNpcs.size() - constantTable[5]));
                } else if (intsEqual(state.getGhostSpawnTick(), eventTick - constantTable[16])) {
                    ghost = GhostNpc.fromNpc(trackedNpcs.get(trackedNpcs.size() - constantTable[6]));
                } else if (intsEqual(state.getGhostSpawnTick(), eventTick - constantTable[18])) {
                    ghost = GhostNpc.fromNpc(trackedNpcs.get(trackedNpcs.size() - constantTable[0]));
                }

                if (ghost != null) {
                    ghostPredicted = true;
                    switch (ghost.getSkill()) {
                        case ATTACK:
                            predictedAttacks.add(new SpawnEntry(eventTick, AttackType.GHOST_MELEE));
                            break;
                        case RANGED:
                            predictedAttacks.add(new SpawnEntry(eventTick, AttackType.GHOST_RANGED));
                            break;
                        case MAGIC:
                            predictedAttacks.add(new SpawnEntry(eventTick, AttackType.GHOST_MAGIC));
                            break;

                    }
                }
            }

            if (ghostPredicted) {
                continue;
            }

            // In TRIPLE with pending MAGIC: ranged at last + 4, melee at last + 7; with pending
            // RANGED: melee at last + 4; with nothing pending: magic at last + offset + 2, ranged
            // at last + offset + 5. Example: last attack 20 with pending MAGIC gives 24 and 27.
            if (phase == AttackStyle.TRIPLE) {
                if (state.getPendingEvent() == AttackType.MAGIC) {
                    if (intsEqual(lastAttackTick + constantTable[7], eventTick)) {
                        predictedAttacks.add(new SpawnEntry(eventTick, AttackType.RANGED));
                    } else if (intsEqual(lastAttackTick + constantTable[9], eventTick)) {
                        predictedAttacks.add(new SpawnEntry(eventTick, AttackType.MELEE));
                    }
                } else if (state.getPendingEvent() == AttackType.RANGED) {
                    if (intsEqual(lastAttackTick + constantTable[7], eventTick)) {
                        predictedAttacks.add(new SpawnEntry(eventTick, AttackType.MELEE));
                    }
                } else if (state.getPendingEvent() == null) {
                    if (intsEqual(lastAttackTick + baseOffset + constantTable[6], eventTick)) {
                        predictedAttacks.add(new SpawnEntry(eventTick, AttackType.MAGIC));
                    } else if (intsEqual(lastAttackTick + baseOffset + constantTable[3], eventTick)) {
                        predictedAttacks.add(new SpawnEntry(eventTick, AttackType.RANGED));
                    }
                }
            } else if (phase == AttackStyle.AUTO) {
                if (intsEqual(lastAttackTick + baseOffset + constantTable[0], eventTick)) {
                    if (currentPrayer == Prayer.PROTECT_FROM_MAGIC) {
                        predictedAttacks.add(new SpawnEntry(eventTick, AttackType.MAGIC));
                    } else if (currentPrayer == Prayer.PROTECT_FROM_MISSILES) {
                        predictedAttacks.add(new SpawnEntry(eventTick, AttackType.RANGED));
                    } else if (currentPrayer == Prayer.PROTECT_FROM_MELEE) {
                        predictedAttacks.add(new SpawnEntry(eventTick, AttackType.MELEE));
                    }
                }
            }
        }
    }

    public List<SpawnEntry> getPredictedAttacks() {
        return predictedAttacks;
    }

    public List<NPC> getTrackedNpcs() {
        return trackedNpcs;
    }

    /**
     * Same -1, 0 or 1 result as Long.compare; onGameTick uses it to detect the zero sentinel.
     */
    private static int compareLongs(final long A, final long B) {
        return (A < B) ? -1 : ((A == B) ? 0 : 1);
    }

    private static boolean isGreater(final int left, final int right) { return left > right; }

    private static boolean isLessOrEqual(final int left, final int right) { return left <= right; }

    private static boolean intsEqual(final int a, final int b) { return a == b; }

    /**
     * Index positions are fixed: handlers and static fields read them directly, so reordering
     * entries changes behaviour.
     */
    private static void initConstantTable() {
        constantTable = new int[44];
        constantTable[0] = 1;
        constantTable[1] = 0;
        constantTable[2] = 600;
        constantTable[3] = 5;
        constantTable[4] = 10;
        constantTable[5] = 3;
        constantTable[6] = 2;
        constantTable[7] = 4;
        constantTable[8] = 6;
        constantTable[9] = 7;
        constantTable[10] = 8;
        constantTable[11] = 9;
        constantTable[12] = 11;
        constantTable[13] = 12;
        constantTable[14] = 13;
        constantTable[15] = 14;
        constantTable[16] = 15;
        constantTable[17] = 16;
        constantTable[18] = 17;
        constantTable[19] = 18;
        constantTable[20] = 19;
        constantTable[21] = 20;
        constantTable[22] = Integer.MAX_VALUE;
        constantTable[23] = 4493;
        constantTable[24] = 21;
        constantTable[25] = 22;
        constantTable[26] = 4495;
        constantTable[27] = 4491;
        constantTable[28] = 1245;
        constantTable[29] = 4486;
        constantTable[30] = 4490;
        constantTable[31] = 4489;
        constantTable[32] = -1;
        constantTable[33] = 34;
        constantTable[34] = 4494;
        constantTable[35] = 1248;
        constantTable[36] = 1242;
        constantTable[37] = 1247;
        constantTable[38] = 100;
        constantTable[39] = 4487;
        constantTable[40] = 4883;
        constantTable[41] = 5140;
        constantTable[42] = 5395;
        constantTable[43] = 23;
    }

    /**
     * Fills the 23 entries in index order, each through one of the three decoders; handlers depend
     * on that index order.
     */
    private static void initStringTable() {
        stringTable = new String[constantTable[43]];
        int index = 0;

        stringTable[index++] = decryptDesWithKey(
                "",
                ""
        );
        stringTable[index++] = decryptDesWithKey(
                "",
                ""
        );
        stringTable[index++] = xorDecode(
                "",
                ""
        );
        stringTable[index++] = decryptDesDefault(
                "",
                ""
        );
        stringTable[index++] = xorDecode(
                "",
                ""
        );
        stringTable[index++] = xorDecode(
                "",
                ""
        );
        stringTable[index++] = decryptDesDefault(
                "",
                ""
        );
        stringTable[index++] = decryptDesWithKey(
                "",
                ""
        );
        stringTable[index++] = decryptDesWithKey(
                "",
                ""
        );
        stringTable[index++] = xorDecode(
                "",
                ""
        );
        stringTable[index++] = decryptDesDefault(
                "",
                ""
        );
        stringTable[index++] = decryptDesWithKey(
                "",
                ""
        );
        stringTable[index++] = decryptDesDefault(
                "",
                ""
        );
        stringTable[index++] = decryptDesDefault(
                "",
                ""
        );
        stringTable[index++] = xorDecode(
                "",
                ""
        );
        stringTable[index++] = xorDecode(
                "",
                ""
        );
        stringTable[index++] = decryptDesWithKey(
                "",
                ""
        );
        stringTable[index++] = decryptDesDefault(
                "",
                ""
        );
        stringTable[index++] = xorDecode(
                "",
                ""
        );
        stringTable[index++] = decryptDesWithKey(
                "",
                ""
        );
        stringTable[index++] = decryptDesDefault(
                "",
                ""
        );
        stringTable[index++] = decryptDesWithKey(
                "",
                ""
        );
        stringTable[index] = decryptDesDefault(
                "",
                ""
        );
    }

    /**
     * Hashes the password with the digest named in the call, keeps the first 8 bytes ([10] = 8) as
     * a DES key, then Base64-decodes and decrypts. Any exception prints a stack trace and yields
     * null, so a table entry can end up null.
     */
    private static String decryptDesWithKey(final String encryptedData, final String password) {
        try {
            final byte[] keyBytes = MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, constantTable[10]), "DES");

            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            final byte[] cipherText = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            final byte[] plainText = cipher.doFinal(cipherText);

            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the whole digest as the key, with the algorithm and transformation named in the call;
     * failures are handled as in decryptDesWithKey and return null.
     */
    private static String decryptDesDefault(final String encryptedData, final String password) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");

            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            final byte[] cipherText = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
            final byte[] plainText = cipher.doFinal(cipherText);

            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes to UTF-8 text, then XORs each character with the key, cycling through it.
     * Example: with a three-character key, characters 0, 3 and 6 all use the key's first
     * character.
     */
    private static String xorDecode(String encryptedData, final String key) {
        encryptedData = new String(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constantTable[1];
        for (final char encryptedChar : encryptedData.toCharArray()) {
            sb.append((char) (encryptedChar ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return String.valueOf(sb);
    }
}
