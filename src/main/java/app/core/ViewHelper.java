/*
 * Passes a view and a flag to VisibilityUtils.applyFlag, swapping their order.
 */
package app.core;

import android.view.View;

public abstract class ViewHelper {

    public static void applyParam(View view, int flag) {
        VisibilityUtils.applyFlag(flag, view);
    }

}
