/*
 * Colors the window's status bar. It sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS (Integer.MIN_VALUE)
 * and clears FLAG_TRANSLUCENT_STATUS (67108864), without which the color would not show.
 */
package app.core;

public abstract class StatusBarHelper {
    public static void setStatusBarColor2(BaseActivity activity, int color) {
        activity.getWindow().addFlags(Integer.MIN_VALUE);
        activity.getWindow().clearFlags(67108864);
        activity.getWindow().setStatusBarColor(color);
    }
}
