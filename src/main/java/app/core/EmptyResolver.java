/*
 * Intent resolver that never matches anything. Every query returns the shared immutable empty list
 * whatever the intent, type or flags, so callers must not add to the result.
 */
package app.core;

import android.content.Intent;

import java.util.Collections;
import java.util.List;

public final class EmptyResolver implements IntentQueryHandler {
    @Override
    public final List queryActivities(Intent intent, String resolvedType, int flags) {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final List queryServices(Intent intent, String resolvedType, int flags) {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final List queryReceivers(Intent intent, String resolvedType, int flags) {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final List queryProviders(Intent intent, String resolvedType, int flags) {
        return Collections.EMPTY_LIST;
    }
}
