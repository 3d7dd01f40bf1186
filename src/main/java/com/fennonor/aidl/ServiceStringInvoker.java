/*
 * Adapts the static ServiceCallbacks.convertString to the one-argument SuspendFunction1 interface,
 * bound to one service.
 */
package com.fennonor.aidl;

import app.core.SuspendFunction1;

public final class ServiceStringInvoker implements SuspendFunction1 {
    public ServiceStringInvoker(final ServiceCallbacks service) {
        super();
        this.service = service;
    }

    @Override
    public final Object invoke(final Object p0) {
        // A non-String argument throws ClassCastException here, while null passes the cast.
        return ServiceCallbacks.convertString(this.service, (String) p0);
    }

    public final ServiceCallbacks service;
}
