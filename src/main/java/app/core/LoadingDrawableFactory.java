package app.core;

import android.content.Context;

/** Makes the loading spinner that CommonProgressBar shows: 36 dp, grey ticks. */
public final class LoadingDrawableFactory {
    private static final int SIZE_DP = 36;
    private static final int COLOR = 0xFF8A8A8A;

    private LoadingDrawableFactory() {
    }

    public static LoadingDrawable create(Context context) {
        int size = Math.round(SIZE_DP * context.getResources().getDisplayMetrics().density);
        return new LoadingDrawable(size, COLOR);
    }
}
