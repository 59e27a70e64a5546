/*
 * Gathers snape grass, or casts Bloom and picks fungus, depending on the config's secondary. It
 * runs under the SquirePlugin lifecycle and draws a tile overlay while running. When started for
 * fungus, it records the player's tile as both the cast point and the target tile, and exposes
 * them through getters. Stopping removes the overlay and clears both points, so they are null
 * while stopped and throughout a snape grass run.
 */
package gg.normetro.basics.secondaries;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Prayers;

import app.tasks.CastBloomTask;
import app.tasks.CollectSnapeGrassTask;
import app.tasks.GrabFungusTask;
import app.tasks.SecondariesTileOverlay;
import app.tasks.Secondary;

@PluginDescriptor(
	name = "Squire Secondaries",
	description = "Collects snape grass, or blooms and picks mort myre fungus",
	enabledByDefault = false
)
@SquireUtil
public class SecondariesPlugin extends SquirePlugin
{
	@Inject
	private SecondariesConfig config;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private SecondariesTileOverlay overlay;

	/**
	 * Where the player stands to cast Bloom: the tile the plugin was started on, when collecting fungus.
	 */
	@Getter
	private WorldPoint castPoint;

	/**
	 * The tile whose surrounding logs are picked, and that the overlay draws.
	 */
	@Getter
	private WorldPoint targetTile;

	@Provides
	SecondariesConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SecondariesConfig.class);
	}

	@Override
	protected Class<?>[] tasks()
	{
		// All three tasks are loaded whatever the config says. The TaskManager orders them by
		// their descriptors' priorities, so this array order only breaks ties between equal
		// priorities.
		return new Class<?>[]{
			CollectSnapeGrassTask.class,
			GrabFungusTask.class,
			CastBloomTask.class
		};
	}

	@Override
	protected void onStart()
	{
		// Both points stay null unless fungus is chosen. SquirePlugin calls onStart after the
		// tasks are loaded and before their thread starts, so the first cycle already sees these
		// values.
		if (config.secondary() == Secondary.MORT_MYRE_FUNGUS)
		{
			castPoint = Players.getLocal().getWorldLocation();
			targetTile = castPoint;
		}
		overlayManager.add(overlay);
	}

	@Override
	protected void onStop()
	{
		overlayManager.remove(overlay);
		castPoint = null;
		targetTile = null;
	}

	/**
	 * Bloom cannot be cast without prayer points.
	 */
	public boolean isWarningActive()
	{
		// True only at exactly zero points; any positive amount clears the warning.
		return Prayers.getPoints() == 0;
	}
}
