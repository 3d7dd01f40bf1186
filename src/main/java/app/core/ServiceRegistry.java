package app.core;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Process-wide slots: the service that the Application installs at start, the engine's package service. */
public final class ServiceRegistry {

    public static DefaultService service;

    /** The sandbox engine's package service, made on first use. */
    public static final Lazy<PackageService> packageService = LazyKt.lazy(PackageService::new);

    private ServiceRegistry() {
    }
}
