/*
 * Builds a per-tick prayer schedule from NPC animations: onAnimationChanged looks up the animating
 * NPC and, when its current animation matches the known one, records that entry's prayer for the
 * current tick or four ticks ahead. getPrayer reads the entry for a tick offset, falling back to a
 * default chosen by the caller's attack style. Both sides compute ticks from
 * client.getTickCount(), so offsets are relative to the tick of the call.
 */
package app.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerLookup {
	private final Client client;

	@Inject
	public PrayerLookup(
		Client client
	) {
		this.client = client;
	}

	// Prayer to use, keyed by game tick.
	private final Map<Integer, Prayer> prayersByTick = new HashMap<>();

	/**
	 * An existing PROTECT_FROM_MISSILES entry for the target tick is never overwritten; any other
	 * entry is replaced.
	 */
	private void recordPrayer(int offsetTicks, Prayer prayer) {
		var targetTick = client.getTickCount() + offsetTicks;
		if (isNonZero(prayersByTick.containsKey(targetTick) ? 1 : 0)) {
			var existing = prayersByTick.get(targetTick);
			var ret = isSame(existing, Prayer.PROTECT_FROM_MISSILES);
			if (isNonZero(ret ? 1 : 0)) {
				return;
			}
		}
		prayersByTick.put(client.getTickCount() + offsetTicks, prayer);
	}

	/**
	 * With nothing stored for the tick, this returns PROTECT_FROM_MAGIC when attackingMagically is
	 * true, otherwise PROTECT_ITEM.
	 */
	public Prayer getPrayer(int offsetTicks, boolean attackingMagically) {
		return prayersByTick.getOrDefault(
			client.getTickCount() + offsetTicks,
			attackingMagically ? Prayer.PROTECT_FROM_MAGIC : Prayer.PROTECT_ITEM
		);
	}

	@Subscribe
	public void onAnimationChanged(AnimationChanged event) {
		var actor = event.getActor();
		// Every other actor is cast to NPC below.
		if (isNonZero(actor instanceof Player ? 1 : 0)) {
			return;
		}

		var animInfo = NpcAnimationInfo.of((NPC) actor);
		if (isNull(animInfo)) {
			return;
		}

		var animId = actor.getAnimation();
		if (isNotEqual(animId, animInfo.getAnimation())){
			return;
		}

		// Kinds 104 and 2267 schedule for the current tick (offset 0), and the first also prints
		// the prayer. Other kinds use offset 4, so an animation seen at tick 100 lands on tick
		// 104.
		if (isEqual(animInfo.getKind(), constants[0])) {
			System.out.println(animInfo.getPrayer());
			recordPrayer(constants[1], animInfo.getPrayer());
			return;
		}

		if (isEqual(animInfo.getKind(), constants[2])) {
			recordPrayer(constants[1], animInfo.getPrayer());
			return;
		}

		recordPrayer(constants[3], animInfo.getPrayer());
	}

	private static int[] constants;

	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[4];
		constants[0] = 104;
		constants[1] = 0;
		constants[2] = 2267;
		constants[3] = 4;
	}

	private static boolean isNonZero(int string) {
		return string != 0;
	}

	private static boolean isNull(Object string) {
		return string == null;
	}

	private static boolean isNotEqual(int string, int string2) {
		return string != string2;
	}

	private static boolean isEqual(int string, int string2) {
		return string == string2;
	}

	private static boolean isSame(Object string, Object string2) {
		return string == string2;
	}
}
