package app.core;

import android.content.Context;
import android.content.ContextWrapper;

/** Whether a sandbox state concerns no guest: it came to the main app's own process. */
public final class SandboxHostCheck {

    private SandboxHostCheck() {
    }

    public static boolean shouldSkip(Context context) {
        return !(context instanceof ContextWrapper) || ProcessUtils.isMainProcess((ContextWrapper) context);
    }
}
