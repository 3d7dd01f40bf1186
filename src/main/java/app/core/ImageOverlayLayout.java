/*
 * FrameLayout with slots for an inner container and an image view, plus a dp-to-pixel helper.
 */
package app.core;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ImageOverlayLayout extends FrameLayout {
    public FrameLayout container;
    public ImageView imageView;
    public boolean visible;

    public final int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageOverlayLayout(Context context) {
        super(context);
    }
}
