package app.core;

/** Process-wide slot for the service that the Application installs at start. */
public final class ServiceRegistry {

    public static DefaultService service;

    private ServiceRegistry() {
    }
}
