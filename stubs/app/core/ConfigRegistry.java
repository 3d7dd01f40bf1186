/*
 * Stand-in for the virtual-app engine (the engine core is not rebuilt here; the app names the
 * engine's classes in app.core). One of the engine's registries: MundoSupervisorProvider installs its factory at process
 * start; the engine reads it from there.
 */
package app.core;

public final class ConfigRegistry {

    public static final ConfigRegistry shared = new ConfigRegistry();

    public volatile Object factory;

    private ConfigRegistry() {
    }
}
