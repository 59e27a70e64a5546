package app.tasks;

import javax.inject.Singleton;

/**
 * How FlickPrayers flicks: its state is whether the player attacks with magic, which makes Protect from Magic
 * the prayer for a tick with nothing scheduled (see {@link PrayerLookup#getPrayer(int, boolean)}).
 */
@Singleton
public class FlickSettings
{
	private boolean attackingMagically;

	public boolean isAttackingMagically()
	{
		return attackingMagically;
	}
}
