package app.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Draws a guest activity's window into a bitmap once it is laid out, then runs the given task. */
public final class ScreenCapture {

    /** The last capture, for the task that follows it. */
    public static volatile Bitmap lastCapture;

    private ScreenCapture() {
    }

    public static void captureActivity(Activity activity, Runnable then) {
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            int width = decor.getWidth();
            int height = decor.getHeight();
            if (width > 0 && height > 0) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                lastCapture = bitmap;
            } else {
                lastCapture = null;
            }
            then.run();
        });
    }
}
