/*
 * Stand-in for the virtual-app engine's service locator (the engine core is not rebuilt here; the
 * app names the engine's classes in app.core): only the window manager, which opens sandboxed apps.
 */
package app.core;

import java.util.function.Supplier;

public final class Services {

    public static final Supplier<Object> windowManager = () -> OverlayWindowManager.INSTANCE;

    private Services() {
    }
}
