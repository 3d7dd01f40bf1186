/*
 * Log tag formed by LogFormatter from the BatteryChrgTracker name.
 */
package app.core;

public abstract class BatteryTrackerTag {
    public static final String TAG = LogFormatter.tagWithPrefix("BatteryChrgTracker");
}
