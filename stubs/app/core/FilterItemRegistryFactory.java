/*
 * Stand-in for the virtual-app engine (the engine core is not rebuilt here; the app names the
 * engine's classes in app.core). A factory that MundoSupervisorProvider installs in the engine's registry; the engine core
 * that would use it is not here.
 */
package app.core;

public final class FilterItemRegistryFactory {

    public static final FilterItemRegistryFactory instance = new FilterItemRegistryFactory();

    private FilterItemRegistryFactory() {
    }
}
