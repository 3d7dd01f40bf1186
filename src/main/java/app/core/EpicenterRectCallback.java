/*
 * Transition epicenter callback that supplies a fixed Rect; mode 0 returns it unchanged, even when
 * null or empty, while any other mode turns a null or empty rect into null.
 */
package app.core;

import android.graphics.Rect;
import android.transition.Transition;

public final class EpicenterRectCallback extends Transition.EpicenterCallback {

    public final int mode;
    public final Rect epicenterRect;

    public EpicenterRectCallback(int mode, Rect epicenterRect) {
        super();
        this.mode = mode;
        this.epicenterRect = epicenterRect;
    }

    @Override
    public final Rect onGetEpicenter(Transition transition) {
        switch (mode) {
            case 0: {
                return this.epicenterRect;
            }

            default: {
                Rect rect = this.epicenterRect;
                if (rect == null) return null;
                // Example: Rect(10, 10, 10, 40) has zero width, so it is empty and yields null.
                if (rect.isEmpty()) return null;

                return rect;
            }
        }
    }
}
