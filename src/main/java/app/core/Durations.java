/*
 * Static helpers: one writes a fine-level log line for a queued task and a cleanup entry through a
 * shared logger, and one scales a signed long down by 1,000, 1,000,000 or 1,000,000,000 depending
 * on its size, rounding half away from zero.
 */
package app.core;

import java.util.Arrays;

public abstract class Durations {
    public static final void logEvent(QueuedTask record, CleanupQueue entry, String message) {
        LoggerHolder.lock.getClass();
        LoggerHolder.logger.fine(entry.name + " " + String.format("", Arrays.copyOf(new Object[]{message}, 1)) + ": " + record.name);
    }

    /**
     * The divisor is chosen by magnitude, with each threshold 500 below a power of 1000 so that a
     * value that would round to 1000 of the smaller unit moves up a unit: 999,499 gives
     * (999,499+500)/1000 = 999, while 999,500 gives (999,500+500,000)/1,000,000 = 1.
     */
    public static final String formatDuration(long value) {
        String duration;
        // Negative values subtract the half unit because integer division truncates toward zero,
        // so -1,500,000,000 gives -2,000,000,000/1,000,000,000 = -2.
        if (value <= -999500000) {
            StringBuilder builder = new StringBuilder();
            duration = BuilderUtils.appendAndBuild((value - 500000000) / 1000000000, "", builder);
        } else {
            if (value <= -999500) {
                StringBuilder builder = new StringBuilder();
                duration = BuilderUtils.appendAndBuild((value - 500000) / 1000000, "", builder);
            } else {
                // Zero lands here and yields (0-500)/1000 = 0, since truncation goes toward zero.
                if (value <= 0) {
                    StringBuilder builder = new StringBuilder();
                    duration = BuilderUtils.appendAndBuild((value - 500) / 1000, "", builder);
                } else {
                    if (value < 999500) {
                        StringBuilder builder = new StringBuilder();
                        duration = BuilderUtils.appendAndBuild((value + 500) / 1000, "", builder);
                    } else {
                        if (value < 999500000) {
                            StringBuilder builder = new StringBuilder();
                            duration = BuilderUtils.appendAndBuild((value + 500000) / 1000000, "", builder);
                        } else {
                            StringBuilder builder = new StringBuilder();
                            duration = BuilderUtils.appendAndBuild((value + 500000000) / 1000000000, "", builder);
                        }
                    }
                }
            }
        }
        return String.format("", Arrays.copyOf(new Object[]{duration}, 1));
    }
}
