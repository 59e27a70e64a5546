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

    public void swapScene(final Scene scene) {
    }

    public void drawScene(final int cameraX, final int cameraY, final int cameraZ, final int cameraPitch, final int cameraYaw, final int plane) {
    }

    public void postDrawScene() {
    }

    public void animate(final Texture texture, final int diff) {
    }

    public boolean drawFace(final Model model, final int face) {
        return NoopDrawCallbacks.constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[1];
        NoopDrawCallbacks.constants["".length()] = 0;
    }

    public void draw(final int overlayColor) {
    }

    public void loadScene(final Scene scene) {
    }

    public void drawSceneModel(final int orientation, final int pitchSin, final int pitchCos, final int yawSin, final int yawCos, final int x, final int y, final int z, final SceneTileModel model, final int tileZ, final int tileX, final int tileY, final int zoom, final int centerX, final int centerY) {
    }

    public void drawScenePaint(final int orientation, final int pitchSin, final int pitchCos, final int yawSin, final int yawCos, final int x, final int y, final int z, final SceneTilePaint paint, final int tileZ, final int tileX, final int tileY, final int zoom, final int centerX, final int centerY) {
    }

    public void draw(final Renderable renderable, final int orientation, final int pitchSin, final int pitchCos, final int yawSin, final int yawCos, final int x, final int y, final int z, final long hash) {
    }
}
