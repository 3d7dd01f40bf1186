package app.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * After a screen capture for a translation (kind 1: realtime, kind 0: once): keeps the capture as
 * a PNG in the guest's cache and reports its path to the main app's service, which translates it.
 */
public final class ReporterToggleTask implements Runnable {

    public final LogReporter reporter;
    public final Activity activity;
    public final boolean enabled;
    public final int kind;

    public ReporterToggleTask(LogReporter reporter, Activity activity, boolean enabled, int kind) {
        this.reporter = reporter;
        this.activity = activity;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bitmap bitmap = ScreenCapture.lastCapture;
        if (bitmap == null) {
            Log.w(LogReporter.TAG, "nothing captured");
            return;
        }
        File file = new File(activity.getCacheDir(), "sync_translate_capture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w(LogReporter.TAG, "capture not saved", e);
            return;
        }
        reporter.detail = file.getAbsolutePath();
        reporter.report(reporter.label + reporter.detail + kind + enabled);
    }
}
