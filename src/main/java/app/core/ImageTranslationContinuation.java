/*
 * Carries the suspended state of ImageTranslationActivity.ensureLanguagePacksReady and calls that
 * method again, passing itself, when resumed.
 */
package app.core;

import com.torvenix.translation.common.feature.translation.ImageTranslationActivity;

public final class ImageTranslationContinuation extends Continuation2 {
    public LanguagePair state;
    public final ImageTranslationActivity activity;
    public boolean fromCache;
    public Object result;
    public int labelBits;

    public ImageTranslationContinuation(ImageTranslationActivity activity, Continuation2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resume value and the sign bit set in labelBits are the state
        // ensureLanguagePacksReady reads from this object on re-entry.
        this.labelBits |= Integer.MIN_VALUE;
        return ImageTranslationActivity.ensureLanguagePacksReady(this.activity, this);
    }
}
