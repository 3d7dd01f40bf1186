/*
 * Normalizes ripple color lists and tests drawable state sets for ripple handling.
 * sanitizeColorStateList turns null into a transparent single-color list. On API 27 and below it
 * only logs a warning for a risky color combination and returns the input unchanged.
 * isEnabledAndInteractive scans a state set once.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public abstract class RippleUtils {
    // state_enabled, state_pressed
    public static final int[] ENABLED_PRESSED_STATE_SET = {16842910, 16842919};
    public static final String TAG = RippleUtils.class.getSimpleName();

    public static ColorStateList sanitizeColorStateList(ColorStateList rippleColor) {
        if (rippleColor == null) {
            // A color of 0 is fully transparent ARGB, so a null input yields a ripple that draws
            // nothing.
            return ColorStateList.valueOf(0);
        }
        // Warns only when the default color is transparent while the enabled-pressed color is
        // visible; the list itself is never altered.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(rippleColor.getDefaultColor()) == 0 && Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATE_SET, 0)) != 0) {
            Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
        }
        return rippleColor;
    }

    public static boolean isEnabledAndInteractive(int[] stateSet) {
        boolean hasEnabled = false;
        boolean hasInteractive = false;
        for (int state : stateSet) {
            // state_enabled
            if (state == 16842910) {
                hasEnabled = true;
            // state_focused, state_pressed, state_hovered
            } else if (state == 16842908 || state == 16842919 || state == 16843623) {
                hasInteractive = true;
            }
        }
        // Example: {enabled, pressed} gives true; {pressed} alone, or an empty set, gives false.
        if (hasEnabled && hasInteractive) {
            return true;
        }
        return false;
    }
}
