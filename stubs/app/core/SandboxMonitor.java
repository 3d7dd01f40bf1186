/*
 * Stand-in for the virtual-app engine (the engine core is not rebuilt here; the app names the
 * engine's classes in app.core): its monitor of the running guest, which the sync translator's
 * poll loop starts while translation is active and stops otherwise. Here it only keeps that state.
 */
package app.core;

public final class SandboxMonitor {

    private static final SandboxMonitor INSTANCE = new SandboxMonitor();

    public volatile boolean monitoring;

    private SandboxMonitor() {
    }

    public static SandboxMonitor getInstance() {
        return INSTANCE;
    }

    public void start(boolean force) {
        monitoring = true;
    }

    public void stop(boolean force) {
        monitoring = false;
    }
}
