package app.core;

/** Whether a flag set holds a flag (the engine's intermediary checks an intent's NEW_TASK flag). */
public final class FlagChecker {

    private FlagChecker() {
    }

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }
}
