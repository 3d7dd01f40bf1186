/*
 * Adapts the static ServiceCallbacks.supplyValue to NoArgFunction; each invoke calls it again for
 * the bound service.
 */
package com.fennonor.aidl;

import app.core.NoArgFunction;

public final class ServiceValueSupplier implements NoArgFunction {
    public ServiceValueSupplier(final ServiceCallbacks service) {
        super();
        this.service = service;
    }

    @Override
    public final Object invoke() {
        return ServiceCallbacks.supplyValue(this.service);
    }

    public final ServiceCallbacks service;
}
