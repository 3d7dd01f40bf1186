package app.core;

/**
 * Whether the sandbox's floating translate window runs: SandboxCommandHandler sets it (commands 0
 * to 4) and GameLifecycleCallBackImpl shows the window on resume while it is set.
 */
public final class SandboxFlags {

    public static volatile boolean running;

    private SandboxFlags() {
    }
}
