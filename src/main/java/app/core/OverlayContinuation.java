/*
 * Carries the resume state for ScreenTranslationOverlayService.reportDomesticUsage between
 * suspensions.
 */
package app.core;

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;

import java.util.Map;

public final class OverlayContinuation extends Continuation2 {
    public Object result;
    public final ScreenTranslationOverlayService service;
    public Map map;
    public int label;

    public OverlayContinuation(ScreenTranslationOverlayService service, Continuation2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption; the method is then
        // re-entered with this continuation and a null argument.
        this.label |= Integer.MIN_VALUE;
        return ScreenTranslationOverlayService.reportDomesticUsage(service, null, this);
    }


}
