/*
 * Stand-in for the virtual-app engine (the engine core is not rebuilt here; the app names the
 * engine's classes in app.core). The answer of the engine's supervisor provider to every call.
 */
package app.core;

import android.os.Bundle;

public final class CallDispatcher {

    public static final Bundle emptyResult = Bundle.EMPTY;

    private CallDispatcher() {
    }
}
