package app.core;

/** An overlay shown over a guest activity that can be closed. */
public interface OverlayHandle {
    void close();
}
