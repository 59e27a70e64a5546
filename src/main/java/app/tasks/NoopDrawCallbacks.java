package app.tasks;

import net.runelite.api.Model;
import net.runelite.api.Renderable;
import net.runelite.api.Scene;
import net.runelite.api.SceneTileModel;
import net.runelite.api.SceneTilePaint;
import net.runelite.api.Texture;
import net.runelite.api.hooks.DrawCallbacks;

public class NoopDrawCallbacks implements DrawCallbacks {
    private static int[] constants;

    static {
        initConstants();
    }

    public void swapScene(final Scene graphicsCycle) {
    }

    public void drawScene(final int localY, final int localX, final int z, final int pitchSin, final int pitchCos, final int yawBottom) {
    }

    public void postDrawScene() {
    }

    public void animate(final Texture texture, final int diff) {
    }

    public boolean drawFace(final Model viewportHeight, final int preOrientation) {
        return NoopDrawCallbacks.constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[1];
        NoopDrawCallbacks.constants["".length()] = 0;
    }

    public void draw(final int overlayColor) {
    }

    public void loadScene(final Scene pitchCos) {
    }

    public void drawSceneModel(final int typeb, final int objectId, final int contextLevel, final int leftTopX, final int leftTopZ, final int x, final int y, final int z, final SceneTileModel z2, final int z3, final int model, final int orientation, final int flags, final int config, final int view) {
    }

    public void drawScenePaint(final int yaw, final int pitch, final int viewportXOffset, final int viewportYOffset, final int viewportWidth, final int viewportHeight, final int plane, final int start, final SceneTilePaint countDown, final int maxLevel, final int tileZ, final int tileX, final int tileY, final int bufferOffset, final int stride) {
    }

    public void draw(final Renderable renderable, final int orientation, final int pitchSin, final int pitchCos, final int localX, final int localY, final int localZ, final int offsetEtype, final int tagEx, final long tag) {
    }
}
