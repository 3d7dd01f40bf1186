package app.core;

/** The result overlay that is up in this guest process, if any. */
public final class OverlayRegistry {

    public static volatile OverlayWindow window;

    private OverlayRegistry() {
    }
}
