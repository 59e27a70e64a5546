package app.tasks;

import gg.normetro.basics.chopburn.ChopBurnConfig;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@SquireUtil
@TaskDescriptor(name = "Chopping and burning")
public class ChopBurnTask extends Task {
    private static final String lighterItemName = xorDecode("", "");
    private static final String treeAction = xorDecode("", "");
    private static final String chopAction = cipherDecode("", "");
    private static final String burnAction = cipherDecode("", "");
    private static final String fireTarget = cipherDecode("", "");

    private static final int maxLogs = 20;
    private static final int ticksPerCheck = 6;

    private final ChopBurnConfig config;
    private WorldPoint anchorPoint;
    private List<WorldPoint> candidatePoints;
    private int lastInteractTick;
    private int lastUseTick;
    private boolean burning;

    @Inject
    public ChopBurnTask(final ChopBurnConfig config) {
        this.config = config;
    }

    @Override
    public boolean run() {
        if (Inventory.isFull()) {
            this.burning = true;
        }
        else if (this.candidatePoints != null) {
            if (Inventory.getCount(new String[]{this.config.tree().logName()}) > 4 || this.candidatePoints.size() >= 4) {
                if (Inventory.getCount(new String[]{this.config.tree().logName()}) == 0) {
                    this.candidatePoints = null;
                    this.burning = false;
                }
            }
            else {
                this.candidatePoints = null;
                this.burning = false;
            }
        }
        else {
            this.candidatePoints = null;
            this.burning = false;
        }
        final Player player = Players.getLocal();
        final int tickCount = Static.getClient().getTickCount();
        if (this.burning) {
            if (this.candidatePoints == null) {
                this.candidatePoints = this.findBestRow();
            }
            else {
                final Optional<WorldPoint> fireTile = this.pickFireTile(this.candidatePoints);
                if (fireTile.isEmpty()) {
                    this.candidatePoints = null;
                    return false;
                }
                if (!player.getWorldLocation().equals(fireTile.get())) {
                    if (player.isMoving()) {
                        return false;
                    }
                    Movement.walkTo(fireTile.get());
                }
                else if (tickCount - this.lastUseTick >= 4) {
                    if (player.getAnimation() == -1) {
                        Inventory.getFirst(new String[]{this.config.tree().logName()}).useOn(Inventory.getFirst(new String[]{lighterItemName}));
                    }
                    this.lastUseTick = tickCount;
                }
            }
        }
        else {
            if (tickCount - this.lastInteractTick <= 4) {
                return false;
            }
            if (player != null && player.getAnimation() == -1) {
                final WorldPoint searchCenter = this.anchorPoint == null ? player.getWorldLocation() : this.anchorPoint;
                final TileObject nearest = TileObjects.getNearest(searchCenter, this.config.tree().objectName());
                if (nearest != null) {
                    nearest.interact(treeAction);
                    this.lastInteractTick = tickCount;
                    return true;
                }
            }
            else if (player != null) {
                this.lastInteractTick = tickCount;
            }
        }
        return false;
    }

    // picks the row near the anchor that offers the most free tiles
    private List<WorldPoint> findBestRow() {
        if (this.anchorPoint == null) {
            this.anchorPoint = Players.getLocal().getWorldLocation();
        }
        final WorldPoint rowStart = this.anchorPoint.dy(-3);
        List<WorldPoint> list = this.collectTiles(rowStart);
        for (int i = 0; i < 6; ++i) {
            final List<WorldPoint> tiles = this.collectTiles(rowStart.dy(i));
            if (tiles.size() > list.size()) {
                list = tiles;
            }
            final List<WorldPoint> tiles2 = this.collectTiles(rowStart.dy(-i));
            if (tiles2.size() > list.size()) {
                list = tiles2;
            }
        }
        return list;
    }

    private List<WorldPoint> collectTiles(final WorldPoint worldPoint) {
        final List<WorldPoint> list = new ArrayList<WorldPoint>();
        list.add(worldPoint);
        final int min = Math.min(Inventory.getCount(new String[]{this.config.tree().logName()}), maxLogs);
        while (list.size() < min) {
            if (!this.extend(list, Direction.WEST) && !this.extend(list, Direction.EAST)) {
                break;
            }
        }
        return list;
    }

    private boolean extend(final List<WorldPoint> list, final Direction direction) {
        final WorldPoint edgeTile = this.edgeTile(direction, list);
        final WorldPoint shift = this.shift(edgeTile, direction);
        if (!this.canStep(edgeTile, shift, direction)) {
            return false;
        }
        list.add(shift);
        return true;
    }

    private WorldPoint edgeTile(final Direction direction, final List<WorldPoint> list) {
        if (direction == Direction.EAST) {
            return list.stream().max(Comparator.comparingInt(WorldPoint::getX)).get();
        }
        return list.stream().min(Comparator.comparingInt(WorldPoint::getX)).get();
    }

    private WorldPoint shift(final WorldPoint worldPoint, final Direction direction) {
        return (direction == Direction.EAST ? worldPoint.dx(1) : worldPoint.dx(-1));
    }

    private boolean canStep(final WorldPoint from, final WorldPoint to, final Direction direction) {
        final int fromFlag = Reachable.getCollisionFlag(from);
        final int toFlag = Reachable.getCollisionFlag(to);
        return TileObjects.getAll(object -> object instanceof GameObject && object.getWorldLocation().equals(to)).size() == 0 && Reachable.canWalk(direction, fromFlag, toFlag);
    }

    private Optional<WorldPoint> pickFireTile(final List<WorldPoint> list) {
        return list.stream().filter(worldPoint -> TileObjects.getAll(object -> object instanceof GameObject && object.getWorldLocation().equals(worldPoint)).size() == 0).max(Comparator.comparingInt(WorldPoint::getX));
    }

    private static String cipherDecode(final String data, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String data, final String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (final char c : data.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
