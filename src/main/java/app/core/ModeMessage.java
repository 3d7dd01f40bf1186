/*
 * Message type with a mode, a label string and a version that defaults to 2, plus a bit field of
 * set flags. Builders start from the registered default instance, and setMode writes the mode
 * directly.
 */
package app.core;

import app.core.BB0;
import app.core.cB0;

public final class ModeMessage extends cB0 {
    private static final ModeMessage DEFAULT_INSTANCE;
    private int flags_;
    private int mode_;
    private String label_ = "";
    private int version_ = 2;

    static {
        ModeMessage modeMessage = new ModeMessage();
        DEFAULT_INSTANCE = modeMessage;
        cB0.d(ModeMessage.class, modeMessage);
    }

    public static ModeBuilder newBuilder() {
        // k() on the default instance must return a ModeBuilder, or the cast fails.
        return (ModeBuilder) DEFAULT_INSTANCE.k();
    }

    public static void setMode(ModeMessage modeMessage, int i) {
        // Stores one less than the argument, so setMode(m, 3) keeps 2. It also sets bit 0 of
        // flags_ to mark the mode as present.
        modeMessage.mode_ = i-1;
        modeMessage.flags_ |= 1;
    }

    // Request index: 0 initialization flag, 2 message info, 3 new instance, 4 builder, 5 default instance.
    @Override
    public final Object i(int i, cB0 message) {
        int index = i - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            // The message info names AiTransType.VERIFIER alongside its field descriptors.
            return new BB0(DEFAULT_INSTANCE, "", new Object[]{"", "", AiTransType.VERIFIER, "", ""});
        }
        if (index != 3) {
            return index != 4 ? index != 5 ? null : DEFAULT_INSTANCE : new ModeBuilder(DEFAULT_INSTANCE);
        }
        return new ModeMessage();
    }
}
