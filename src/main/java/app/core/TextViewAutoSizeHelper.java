/*
 * Thin static forwarders to TextView's auto-size and font-variation methods, which the platform
 * provides from API level 26.
 */
package app.core;

import android.widget.TextView;

public abstract class TextViewAutoSizeHelper {
    public static int getStepGranularity(TextView textView) {
        return textView.getAutoSizeStepGranularity();
    }

    /**
     * Returns the TextView's answer on whether the variation settings were applied.
     */
    public static boolean setFontVariation(TextView textView, String variationSettings) {
        return textView.setFontVariationSettings(variationSettings);
    }

    /**
     * unit is a TypedValue dimension unit, and all three sizes are read in that unit whatever
     * their parameter names say.
     */
    public static void setUniformAutoSize(TextView textView, int autoSizeMinTextSizeInPx, int autoSizeMaxTextSizeInPx, int autoSizeStepGranularityInPx, int unit) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSizeInPx, autoSizeMaxTextSizeInPx, autoSizeStepGranularityInPx, unit);
    }

    public static void setUniformAutoSizePresets(TextView textView, int[] presetSizes, int unit) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
    }
}
