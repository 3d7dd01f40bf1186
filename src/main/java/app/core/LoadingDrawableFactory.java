package app.core;

import android.content.Context;

/** Makes CommonProgressBar's spinner, sized for the screen. */
public final class LoadingDrawableFactory {

    private LoadingDrawableFactory() {
    }

    public static LoadingDrawable create(Context context) {
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        return new LoadingDrawable(0xFF1E6FD9, size);
    }
}
