package app.tasks;

import java.awt.Color;

public final class Palette {
    private static final Color warningColor;
    private static final Color greyColor;
    private static final Color primaryColor;
    private static final Color accentColor;
    private static int[] constants;

    static {
        initConstants();
        primaryColor = new Color(constants[4], constants[5], constants[6], constants[7]);
        greyColor = new Color(constants[8], constants[8], constants[8], constants[7]);
        accentColor = new Color(constants[1], constants[9], constants[8], constants[7]);
        warningColor = new Color(constants[10], constants[1], constants[1], constants[7]);
    }

    private Palette() {

    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static boolean isGreater(int first, int second) {
        return first > second;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    public static int interpolate(int target, int max, int maxHealth) {
        if(!isNonNegative(target) || !isPositive(max) || isEqual(maxHealth, constants[0])) {
            // -1 marks invalid input
            return constants[0];
        }
        int result = constants[1];
        if(isPositive(target)) {
            int lower = constants[2];
            int upper;
            if (isGreater(max, constants[2])) {
                if(isGreater(target, constants[2])) {
                    lower = (maxHealth * (target - constants[2]) + max - constants[3]) / (max - constants[2]);
                }
                upper = (maxHealth * target - constants[2]) / (max - constants[2]);
                if (isGreater(upper, maxHealth)) {
                    upper = maxHealth;
                }
            } else {
                upper = maxHealth;
            }
            // midpoint of the lower and upper bound, rounded up
            result = (lower + upper + constants[2]) / constants[3];
        }
        return result;
    }

    private static void initConstants() {
        constants = new int[11];
        constants[0] = -1;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 70;
        constants[5] = 61;
        constants[6] = 50;
        constants[7] = 225;
        constants[8] = 255;
        constants[9] = 15;
        constants[10] = 82;
    }
}
