package app.core;

/** Whether the trial limits apply, and whether translation is allowed now. */
public final class TrialCheck {

    private TrialCheck() {
    }

    /** The limits apply to everyone but members. */
    public static boolean isLimited() {
        return !TrialState.isPermanent();
    }

    public static boolean isAllowed() {
        return !isLimited() || TrialState.remainingTime() > 0L || !TrialState.isExpired();
    }
}
