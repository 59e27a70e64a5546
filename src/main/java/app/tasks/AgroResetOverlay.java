package app.tasks;

import gg.normetro.basics.combat.AgroReset.ResetPlugin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.api.entities.Players;

public class AgroResetOverlay extends Overlay
{
	private final ResetPlugin plugin;
	private final Client client;

	private List<WorldPoint> path;

    private final HashMap<WorldPoint, Integer> pathDistances = new HashMap<>();

	@Inject
	public AgroResetOverlay(ResetPlugin plugin, Client client)
	{
		setLayer(OverlayLayer.ABOVE_SCENE);
		setPosition(OverlayPosition.DYNAMIC);
		this.plugin = plugin;
		this.client = client;
	}

    public void computePathDistances() {
        pathDistances.clear();
        final WorldPoint playerLocation = Players.getLocal().getWorldLocation();
        // Calculate the path distance from the player
        // to every tile around the player
        for (int x = -12; x < 12; ++x) {
            for (int y = -12; y < 12; ++y) {
                final WorldPoint tile = playerLocation.dx(x).dy(y);
                final int distance = playerLocation.distanceToPath(client, tile);
                // Negative distances are skipped
                if (distance >= 0) {
                    // Integer.MAX_VALUE is skipped as well
                    if (distance != Integer.MAX_VALUE) {
                        pathDistances.put(tile, distance);
                    }
                }
            }
        }
    }

	@Subscribe
	public void onGameTick(GameTick e)
	{
		if (!plugin.isResetting())
		{
			this.path = null;
			return;
		}

		if (this.path != null)
		{
			return;
		}

		Player p = Players.getLocal();
		WorldPoint targetTile = plugin.getTargetTile();
		if (targetTile == null)
		{
			return;
		}

		this.path = p.getWorldLocation().pathTo(client, targetTile);
	}

	@Override
	public Dimension render(Graphics2D graphics2D)
	{
		if (!plugin.isEnabled())
		{
			return null;
		}

		OverlayUtil.renderTextLocation(graphics2D, new Point(50, 70), plugin.getEndTime() + "", Color.RED);
		return null;
	}

	private LocalPoint toLocalPoint(WorldPoint wp)
	{
		return LocalPoint.fromWorld(this.client, wp);
	}

	private Polygon toCanvasPoly(LocalPoint lp)
	{
		return Perspective.getCanvasTilePoly(this.client, lp);
	}

	private static void renderTile(final Graphics2D graphics, final Polygon poly)
	{
		OverlayUtil.renderPolygon(graphics, poly, ColorScheme.BRAND_YELLOW_TRANSPARENT);
	}
}
