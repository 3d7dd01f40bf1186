/*
 * Holds a set of numeric tuning values with fixed defaults and answers requests from its base
 * class through i. It uses one shared default instance that is built and registered when the class
 * loads.
 */
package app.core;

import app.core.BB0;
import app.core.Tu0;
import app.core.cB0;

public final class ModelTuning extends cB0 {
    private static final ModelTuning DEFAULT_INSTANCE;
    private int bitField0;
    private TuningConfig config_;
    /**
     * Field initializers supply the defaults, so every new instance, including DEFAULT_INSTANCE,
     * starts at these values, e.g. scaleFactor 0.6, iterations 10 and retries 3.
     */
    private float scaleFactor_ = 0.6f;
    private float alpha_ = 0.5f;
    private float minScore_ = 0.01f;
    private float decayRate_ = 0.2f;
    private float maxRatio_ = 3.0f;
    private float smoothing_ = 0.75f;
    private float blendWeight_ = 0.75f;
    private float dropRate_ = 0.25f;
    private float bias_ = 0.2f;
    private float ratioLimit_ = 0.4f;
    private int iterations_ = 10;
    private float tolerance_ = 0.05f;
    private int retries_ = 3;

    static {
        ModelTuning defaultInstance = new ModelTuning();
        DEFAULT_INSTANCE = defaultInstance;
        cB0.d(ModelTuning.class, defaultInstance);
    }

    @Override
    public final Object i(int i, cB0 message) {
        // Codes are shifted down by one. i=1 returns byte 1, 3 a BB0 over the default instance, 4
        // a new instance, 5 a Tu0 wrapping the default instance, and 6 the default instance
        // itself; 2 and any other code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new BB0(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new ModelTuning();
            case 4:
                return new Tu0(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
