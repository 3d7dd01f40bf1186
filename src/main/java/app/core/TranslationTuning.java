/*
 * Holds translation flags, confidence bounds and nested tuning messages, and answers requests from
 * its base class through i. It uses a default instance built once at class load.
 */
package app.core;

import app.core.BB0;
import app.core.cB0;

public final class TranslationTuning extends cB0 {
    private static final TranslationTuning DEFAULT_INSTANCE;
    private boolean autoTranslate_;
    private int bitField0;
    private boolean confirmed_;
    private float maxConfidence_;
    private MessageTuning messageTuning_;
    private float minConfidence_;
    private boolean showOverlay_;
    private ThresholdConfig thresholds_;

    static {
        TranslationTuning defaultInstance = new TranslationTuning();
        DEFAULT_INSTANCE = defaultInstance;
        cB0.d(TranslationTuning.class, defaultInstance);
    }

    /**
     * Every new instance, including DEFAULT_INSTANCE, starts with autoTranslate and showOverlay
     * true and confidence bounds from 0.7 to 0.8; confirmed_ stays false and the nested messages
     * stay null.
     */
    public TranslationTuning() {
        this.autoTranslate_ = true;
        this.showOverlay_ = true;
        this.minConfidence_ = 0.7f;
        this.maxConfidence_ = 0.8f;
    }

    @Override
    public final Object i(int i, cB0 message) {
        // i=1 gives byte 1, 3 a BB0 over the default instance, and 4 a fresh instance with the
        // constructor defaults. 5 gives a MessageFactory2 around the default instance and 6 the
        // default instance itself; 2 and any other code give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new BB0(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", ""});
            case 3:
                return new TranslationTuning();
            case 4:
                return new MessageFactory2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
