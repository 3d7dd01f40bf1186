/*
 * Static wrappers, each making a single Android framework call on LocusId, Insets, notification
 * builders, themes or a foreground service. Only startForegroundSafely adds logic, catching the
 * platform's refusal to start a foreground service and logging it instead of throwing.
 */
package app.core;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.content.Context;
import android.content.LocusId;
import android.content.res.Resources;
import android.graphics.Insets;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class PlatformApiCompat {
    public static String getLocusIdString(LocusId locusId) {
        return locusId.getId();
    }

    public static LocusId createLocusId(String str) {
        return new LocusId(str);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }

    public static Insets createInsets(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }

    /**
     * Passing null removes any bubble metadata set earlier on this builder.
     */
    public static void clearBubbleMetadata(Notification.Builder builder) {
        builder.setBubbleMetadata(null);
    }

    public static void disableContextual(Notification.Action.Builder builder) {
        builder.setContextual(false);
    }

    public static void setAllowSystemGeneratedContextualActions(Notification.Builder builder, boolean z) {
        builder.setAllowSystemGeneratedContextualActions(z);
    }

    public static void rebaseTheme(Resources.Theme theme) {
        theme.rebase();
    }

    /**
     * The last argument is the foreground service type; unlike startForegroundSafely, any
     * exception from the platform reaches the caller.
     */
    public static void startForeground(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        systemForegroundService.startForeground(i, notification, i2);
    }

    /**
     * Same call, but ForegroundServiceStartNotAllowedException and SecurityException are caught
     * and only logged, so the caller gets no signal of the failure beyond the log.
     */
    public static void startForegroundSafely(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        try {
            systemForegroundService.startForeground(i, notification, i2);
        } catch (ForegroundServiceStartNotAllowedException e) {
            Logger logger = Logger.get();
            // Level 5 equals Log.WARN, so the warning prints unless the logger is set to a higher
            // level.
            if (logger.level <= 5) {
                Log.w(SystemForegroundService.e, "Unable to start foreground service", e);
            }
        } catch (SecurityException e2) {
            Logger logger2 = Logger.get();
            if (logger2.level <= 5) {
                Log.w(SystemForegroundService.e, "Unable to start foreground service", e2);
            }
        }
    }
}
