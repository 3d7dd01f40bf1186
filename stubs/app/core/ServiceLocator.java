/*
 * Stand-in for the virtual-app engine (the engine core is not rebuilt here; the app names the
 * engine's classes in app.core). One of the engine's registries: MundoSupervisorProvider installs its factory at process
 * start; the engine reads it from there.
 */
package app.core;

public final class ServiceLocator {

    public static final ServiceLocator shared = new ServiceLocator();

    public volatile Object factory;

    private ServiceLocator() {
    }
}
