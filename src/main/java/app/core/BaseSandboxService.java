/*
 * Abstract Android service base that only exposes a zero DEFAULT_FLAGS constant.
 */
package app.core;

import android.app.Service;

public abstract class BaseSandboxService extends Service {
    public static final int DEFAULT_FLAGS;

    public BaseSandboxService() {
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
