package app.core;

import android.content.Context;

import com.torvenix.qingyi.R;

/**
 * Tells the user that the shortcut could not be pinned: kind 4 when the launcher refused the
 * request, kind 5 when the launcher can't pin shortcuts at all.
 */
public final class PinFallbackTask implements Runnable {
    public final Context context;
    public final int kind;

    public PinFallbackTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        ToastUtils.INSTANCE.showToastInContext(context, context.getString(R.string.shortcut_not_supported));
    }
}
