/*
 * Holds the shared default sign-in client key and builds the profile and email Scope objects once,
 * when the class loads.
 */
package app.core;

import com.google.android.gms.common.api.Scope;

public abstract class ScopeConstants {
    public static final SignInClientKey DEFAULT_OPTIONS = new SignInClientKey(0);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
