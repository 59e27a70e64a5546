package app.tasks;

import com.google.inject.Inject;

import gg.normetro.basics.cerberus.SquireCerberusConfig;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import net.runelite.api.Client;
import net.runelite.api.Deque;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Projectile;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(
		name = "Moving off fire",
		priority = 8,
		register = true,
		blocking = true
)
public class MoveOffFireTask extends Task {

	private final GhostTracker tracker;
	private final Client client;
	private final SquireCerberusConfig config;
	private static int[] constants;

	@Inject private MoveOffFireTask(
			GhostTracker tracker,
			Client client,
			SquireCerberusConfig config
	) {
		this.tracker = tracker;
		this.client = client;
		this.config = config;
	}

	public boolean run() {
		if (isZero (config.dodgeLava() ? 1 : 0))
			return constants[0] != 0;

		if ( isNonZero ( tracker.isActive() ? 1 : 0 ) && ( isNotNull ( tracker.getState() ) && ! isNull ( tracker.getState().getNpc() ) ) ) {
			WorldPoint playerLocation = Players.getLocal().getWorldLocation();
			List < Projectile > projectiles = Projectiles.getAll(
					constants[2]
			);
			Deque < GraphicsObject > graphicsObjects = client.getGraphicsObjects ();
			// Tiles that are hit or about to be hit by fire
			List < WorldPoint > dangerPoints = new ArrayList <>();
			projectiles.forEach (
					projectile -> {
						dangerPoints.add ( WorldPoint.fromLocal ( client, projectile.getTarget() ) );
					}
			);
			Iterator<GraphicsObject> iterator = graphicsObjects.iterator();
			while ( isNonZero ( iterator.hasNext () ? 1 : 0 ) ) {
				GraphicsObject graphicsObject = iterator.next ();
				if ( ! isNotEqual ( graphicsObject.getId (), constants[3] ) || isEqual ( graphicsObject.getId (), constants[2] ) ) {
					dangerPoints.add ( WorldPoint.fromLocal ( client,graphicsObject.getLocation () ) );
				}
			}
			if ( isNonZero ( dangerPoints.stream().noneMatch(dangerPoint -> dangerPoint.distanceTo(playerLocation) <= constants[1]) ? 1 : 0 ) )
				return constants[0] != 0;
			WorldArea area = tracker.getState().getNpc().getWorldArea();
			// Closest tile just outside the area that is not next to any fire
			WorldPoint safePoint = area.toWorldPointList().stream().flatMap(areaPoint -> Stream.of(
					areaPoint.dy(constants[1]),
					areaPoint.dy(constants[6]),
					areaPoint.dx(constants[1]),
					areaPoint.dx(constants[6])
			)).filter(candidate -> isZero (area.contains(candidate) ? 1 : 0)).filter(candidate -> dangerPoints.stream().noneMatch(
					dangerPoint -> dangerPoint.distanceTo(candidate) <= constants[1]
			)).min(Comparator.comparingDouble(candidate ->  candidate.distanceTo2DHypotenuse(playerLocation)))
					.orElse ( null );
			if ( isNull ( safePoint ) )
			    return constants[0] != 0;

			if ( isZero ( Players.getLocal().isMoving() ? 1 : 0) )
				Movement.walk(safePoint);
			sleep(constants[4]);
			return constants[1] != 0;
		} else
			return constants[0] != 0;
	}

	private static boolean isNotEqual(int left,int right) {
		return left != right;
	}

	// Table of small integers and ids used by this task
	private static void initConstants() {
		constants = new int[8];
		constants[0] = 0;
		constants[1] =  " ".length();
		constants[2] = -(~0x9d6 & 0x4bd7) & (~0x2900 & 0x6fdf);
		constants[3] = ~0x2221 & 0x26ff;
		constants[4] =  "   ".length();
		constants[5] = 0x2c ^ 0x5b ^ 0x65 ^ 0x16;
		constants[6] = -1;
		constants[7] =  "  ".length();
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isEqual(int left,int right) {
		return (left == right);
	}

	private static boolean isNull(Object object) {
		return object == null;
	}

	private static boolean isNotNull(Object object) {
		return object != null;
	}

	static {
		initConstants();
	}
}
