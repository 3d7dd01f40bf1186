/*
 * Holds the state of a suspended captureFrame call on the overlay service, including the step,
 * regions and screenshot. It resumes by calling captureFrame again with itself.
 */
package app.core;

import android.graphics.Bitmap;

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;

public final class ScreenTranslationContinuation extends Continuation2 {
    public boolean capturing;
    public int stepIndex;
    public final ScreenTranslationOverlayService service;
    public Object result;
    public int suspendFlags;
    public LanguagePair sourceRegion;
    public LanguagePair targetRegion;
    public Bitmap screenshot;

    public ScreenTranslationContinuation(ScreenTranslationOverlayService screenTranslationOverlayService, Continuation2 completion) {
        super(completion);
        this.service = screenTranslationOverlayService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set in suspendFlags before captureFrame is re-entered with this object.
        // The other arguments are null because the saved fields carry the state.
        this.suspendFlags |= Integer.MIN_VALUE;
        Companion companion = ScreenTranslationOverlayService.Companion;
        return this.service.captureFrame(this, null, null, null);
    }
}
