package app.core;

/**
 * The guest process's session: it holds the current float-window command handler
 * (a SandboxCommandHandler, set on every guest resume), which SandboxStateHandler drives.
 */
public final class AppSession {

    public static final AppSession INSTANCE = new AppSession();

    public volatile Object commandHandler;

    private AppSession() {
    }
}
