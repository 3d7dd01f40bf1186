package app.core;

/**
 * Link whose mode 0 is inactive and every other mode active. Copies made by
 * {@link #withContext(SimpleType)} keep mode 0 and turn any other mode into 1.
 */
public final class ModeLink extends LinkBase {

    public final int mode;

    public ModeLink(SimpleType next, int mode) {
        super(next);
        this.mode = mode;
    }

    @Override
    public final boolean isActive() {
        return mode != 0;
    }

    @Override
    public final LinkResult withContext(SimpleType newContext) {
        if (mode == 0) {
            return new ModeLink(newContext, 0);
        } else {
            return new ModeLink(newContext, 1);
        }
    }
}
