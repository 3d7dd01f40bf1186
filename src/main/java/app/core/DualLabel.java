package app.core;

/** The two labels a screen-translation start shows: the primary (source side) and the fallback (target side). */
public final class DualLabel {
    public final ErrorInfo primary;
    public final ErrorInfo fallback;

    public DualLabel(ErrorInfo primary, ErrorInfo fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    public ErrorInfo primary() {
        return primary;
    }

    public ErrorInfo fallback() {
        return fallback;
    }
}
