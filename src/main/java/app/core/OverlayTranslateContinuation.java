/*
 * Holds the saved state of a suspended initialize call on the overlay service: two language pairs,
 * a scan mode, the last result and a label.
 */
package app.core;

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;

public final class OverlayTranslateContinuation extends pg {
    public LanguagePair firstLanguagePair;
    public LanguagePair secondLanguagePair;
    public ScanMode scanMode;
    public Object result;
    public int label;
    public final ScreenTranslationOverlayService service;

    public OverlayTranslateContinuation(ScreenTranslationOverlayService serviceToUse, pg continuation) {
        super(continuation);
        this.service = serviceToUse;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the value it is resumed with, then sets the sign bit of label before re-entering
        // initialize with this object and null for the three other arguments; the lower bits of
        // label are left unchanged.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ScreenTranslationOverlayServiceCompanion companion = ScreenTranslationOverlayService.Companion;
        return this.service.initialize(this, null, null, null);
    }
}
