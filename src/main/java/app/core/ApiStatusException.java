/*
 * Wraps a Play services Status in a StatusException, passing the status to the superclass
 * unchanged.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public final class ApiStatusException extends StatusException {
    public ApiStatusException(Status status) {
        super(status);
    }
}
