/*
 * Suspendable one-argument block that runs a default-mode scan-and-translate on an overlay service
 * for two language pairs. create copies the captured service and pairs onto a new continuation,
 * and invoke starts that copy with Unit. invokeSuspend is a two-step state machine keyed by label.
 */
package app.core;

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class OverlayScanLambda extends SuspendLambda implements Function1<Object, Object> {
    /**
     * 0 before the scan starts and 1 once scanAndTranslate has been called; any other value is
     * rejected.
     */
    public int label;
    public final LanguagePair primary;

    public final ScreenTranslationOverlayService service;

    public final LanguagePair secondary;

    public OverlayScanLambda(ScreenTranslationOverlayService screenTranslationOverlayService,
                             LanguagePair languagePair, LanguagePair languagePair2,
                             Continuation continuation) {
        super(1, continuation);
        this.service = screenTranslationOverlayService;

        this.primary = languagePair;
        this.secondary = languagePair2;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        ScreenTranslationOverlayService screenTranslationOverlayService = this.service;
        LanguagePair languagePair = this.primary;
        LanguagePair languagePair2 = this.secondary;
        return new OverlayScanLambda(screenTranslationOverlayService, languagePair, languagePair2, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((OverlayScanLambda) create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);
            ScanMode mode = ScanMode.LIVE;
            // label is set before the call so that, if the scan suspends, the resumed invocation
            // enters the label 1 branch instead of starting a second scan.
            this.label = 1;
            Object scanAndTranslate = ScreenTranslationOverlayService.scanAndTranslate(this.service, this.primary, this.secondary, mode, this);
            // Hands the suspended marker back when the scan paused; otherwise the block completes
            // immediately with Unit.
            return scanAndTranslate == coroutine_suspended ? coroutine_suspended : Unit.INSTANCE;
        } else if (i == 1) {
            // On resumption obj is the scan's outcome, and it is rethrown here if it carries a
            // failure.
            ResultKt.throwOnFailure(obj);
            return Unit.INSTANCE;
        } else {
            // Any other label raises IllegalStateException, with a message decrypted at run time
            // from these bytes.
            byte[] encrypted = {-59, -52, 122, 58, 108, -42, -93, 7, -127, -33, 115, 37, 57, -49, -87, 0, -122, -49, 115, 48, 35, -48, -87, 7, -127, -60, 120, 32, 35, -55, -87, 0, -122, -38, 127, 34, 36, -126, -81, 72, -44, -62, 99, 34, 37, -52, -87};
            throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(encrypted, new byte[]{-90, -83, 22, 86, 76, -94, -52, 39}));
        }
    }
}
