/*
 * Creates SQLite open helpers from a configuration. It requires a callback and a non-empty
 * database name, then builds a SqliteOpenHelperImpl with both boolean options set to true.
 */
package app.core;

import android.content.Context;

public final class SandboxStateHandler implements OpenHelperFactory {
    public final int callbackType;
    public final Context appContext;

    public SandboxStateHandler(Context context) {
        // This constructor fixes callbackType at 2; the other constructor takes the value from its
        // caller.
        this.callbackType = 2;
        this.appContext = context;
    }

    public SandboxStateHandler(ActivityHost activityHost, Context context, int type) {
        this.callbackType = type;
        this.appContext = context;
    }

    @Override
    public OpenHelper createOpenHelper(OpenHelperConfig config) {
        Context context = this.appContext;
        OpenHelperCallback callback = (OpenHelperCallback) config.callback;
        // A missing callback fails here, before the name is checked.
        NullChecks.checkNotNull(callback, "callback");
        String str = (String) config.name;
        // A null or zero-length name throws IllegalArgumentException instead of returning a
        // helper.
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new SqliteOpenHelperImpl(context, str, callback, true, true);
    }
}
