/*
 * Marker objects for a cancelled future, with two shared instances created once when the class
 * loads.
 */
package app.core;

import java.util.concurrent.CancellationException;

public final class CancelledState {
    public static CancelledState CANCEL_ONLY;
    public static CancelledState CANCEL_IMMEDIATE;
    public final CancellationException cause;

    static {
        // When FutureState.generateCauses is set, both shared constants stay null, and callers
        // must create their own instances that carry a cause.
        if (FutureState.generateCauses) {
            CANCEL_ONLY = null;
            CANCEL_IMMEDIATE = null;
        } else {
            CANCEL_ONLY = new CancelledState(false, null);
            CANCEL_IMMEDIATE = new CancelledState(true, null);
        }
    }

    public CancelledState(boolean immediate, CancellationException cause) {
        this.cause = cause;
    }
}
