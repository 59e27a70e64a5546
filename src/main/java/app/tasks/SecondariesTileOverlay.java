/*
 * Draws a translucent highlight with a text label on the plugin's target tile each frame. render
 * first converts the world tile to a local point. While the plugin's warning is active it picks a
 * red border and the first label, and otherwise the brand yellow and the second label. It hands
 * these to renderTile, which projects the tile to a canvas polygon and draws it. render always
 * returns null, and any step that cannot be resolved skips drawing for that frame.
 */
package app.tasks;

import gg.normetro.basics.secondaries.SecondariesPlugin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.coords.LocalPoint;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.OverlayUtil;

public class SecondariesTileOverlay extends Overlay {
    /**
     * Index 0 is the fill alpha 20, index 1 is 0 and index 2 is 1 (used as false/true and as
     * string indices), and index 3 is 2, the string count.
     */
    private static int[] ints;
    private static String[] strings;
    private final SecondariesPlugin secondaries;
    private final Client client;

    static {
        initInts();
        initStrings();
    }

    @Inject
    private SecondariesTileOverlay(Client client, SecondariesPlugin secondaries) {
        this.client = client;
        this.secondaries = secondaries;
        // Dynamic position on the above-scene layer lets the drawing follow the tile in the game
        // scene rather than sit at a fixed screen spot.
        setPosition(OverlayPosition.DYNAMIC);
        setLayer(OverlayLayer.ABOVE_SCENE);
        setPriority(OverlayPriority.MED);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        var spot = secondaries.getTargetTile();
        if (isNull(spot)) {
            return null;
        }

        var local = LocalPoint.fromWorld(client, spot);
        // fromWorld yields null when the tile is outside the currently loaded scene, so nothing is
        // drawn.
        if (isNull(local)) {
            return null;
        }

        var baseColor = ColorScheme.BRAND_YELLOW_TRANSPARENT;
        // Keeps the brand yellow's RGB but forces alpha to 20 out of 255 so the fill stays faint;
        // the border keeps the base colour's own alpha.
        var interactableOverlayColor = new Color(baseColor.getRed(), baseColor.getGreen(), baseColor.getBlue(), ints[0]);
        Color borderColor;
        // ints[2] is 1 and ints[1] is 0, so an active warning selects the red border.
        if (isNonZero(secondaries.isWarningActive() ? ints[2] : ints[1])) {
            borderColor = Color.RED;
        } else {
            borderColor = baseColor;
        }

        String actionText;
        if (isNonZero(secondaries.isWarningActive() ? ints[2] : ints[1])) {
            // Uses the same warning test as the border, so the red border always pairs with
            // strings[0] and the yellow border with strings[1].
            actionText = strings[ints[1]];
        } else {
            actionText = strings[ints[2]];
        }

        renderTile(graphics, local, borderColor, 1.0, interactableOverlayColor, actionText);
        return null;
    }

    private static boolean isNull(final Object activity) {
        return activity == null;
    }

    private static boolean isNotNull(final Object activityBase) {
        return activityBase != null;
    }

    private static void initInts() {
        ints = new int[4];
        // 0x94 ^ 0xB7 is 0x23 and 0xB9 ^ 0x8E is 0x37, so the result is 0x23 ^ 0x37 = 20.
        ints[0] = 0x94 ^ 0xB7 ^ (0xB9 ^ 0x8E);
        // 0xF ^ 0x39 is 0x36 and 0xC8 ^ 0xB6 is 0x7E; every set bit of 0x36 is also set in 0x7E,
        // so masking with its complement gives 0.
        ints[1] = (0xF ^ 0x39) & ~(0xC8 ^ 0xB6);
        ints[2] = " ".length();
        ints[3] = "  ".length();
    }

    private static void initStrings() {
        strings = new String[ints[3]];
        strings[ints[1]] = decodeString("", "");
        strings[ints[2]] = decodeString("", "");
    }

    private static boolean isNonZero(final int b) {
        return b != 0;
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String decodeString(final String decode, final String keyword) {
        final String plainText = new String(Base64.getDecoder().decode(decode.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decrypted = new StringBuilder();
        final char[] key = keyword.toCharArray();
        int count = ints[1];
        final char[] arrayOfChar;
        final int i = (arrayOfChar = plainText.toCharArray()).length;
        int j = ints[1];
        while (isLessThan(j, i)) {
            final char c = arrayOfChar[j];
            decrypted.append((char) (c ^ key[count % key.length]));
            ++count;
            ++j;
        }
        return String.valueOf(decrypted);
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }



    private void renderTile(Graphics2D graphics, LocalPoint dest, Color color, double borderWidth, Color fillColor, String text) {
        if (isNull(dest)) {
            return;
        }

        // Null when the tile cannot be projected onto the canvas, in which case nothing is drawn.
        Polygon poly = Perspective.getCanvasTilePoly(client, dest);

        if (isNull(poly)) {
            return;
        }

        OverlayUtil.renderPolygon(graphics, poly, color, fillColor, new BasicStroke((float) borderWidth));

        // The label is drawn only for non-null, non-empty text, in the same colour as the border.
        if (isNotNull(text) && !isNonZero(text.isEmpty() ? 1 : 0)) {
            // The last argument is the height offset, ints[1] = 0, so the label sits at the tile's
            // own height.
            Point textLocation = Perspective.getCanvasTextLocation(client, graphics, dest, text, ints[1]);

            if (isNotNull(textLocation)) {
                OverlayUtil.renderTextLocation(graphics, textLocation, text, color);
            }
        }
    }
}
