/*
 * Runs a coroutine that waits for a given time plus a fixed margin, then asks the overlay service
 * to check and expire a reward. The body is a two-stage state machine. Stage 0 records stage 1 and
 * starts the delay, so a resumed call goes straight to the check. Any other stage is rejected with
 * an exception. create copies the captured delay and service into a fresh instance for each
 * launch, and invoke builds that instance and runs it with Unit as the first result.
 */
package app.core;

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

public final class OverlayHideTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long delayMillis;
    public final ScreenTranslationOverlayService overlayService;
    /**
     * 0 before the delay has started and 1 after it; any other value makes invokeSuspend throw.
     */
    public int stage;

    public OverlayHideTask(long delayMillis, ScreenTranslationOverlayService overlayService, Continuation completion) {
        super(2, completion);
        this.delayMillis = delayMillis;
        this.overlayService = overlayService;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OverlayHideTask(this.delayMillis, this.overlayService, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OverlayHideTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int stage = this.stage;
        if (stage != 0) {
            if (stage != 1) {
                byte[] bs = {-5, 45, -40, 85, 122, -49, -40, 85, -65, 62, -47, 74, 47, -42, -46, 82, -72, 46, -47, 95, 53, -55, -46, 85, -65, 37, -38, 79, 53, -48, -46, 82, -72, 59, -35, 77, 50, -101, -44, 26, -22, 35, -63, 77, 51, -43, -46};
                String message = StringFogDecoder.stringFog.decrypt(bs, new byte[]{-104, 76, -76, 57, 90, -69, -73, 117});
                throw new IllegalStateException(message);
            }
            // Rethrows a failure delivered on resumption, such as cancellation during the delay.
            ResultKt.throwOnFailure(result);
        } else {
            ResultKt.throwOnFailure(result);
            // wait the given time plus a short margin before acting on the service
            long delayTime = this.delayMillis + 300L;
            // The stage must be set before calling delay, because a suspended delay resumes this
            // same method, which must then take the stage 1 branch; for delayMillis 5000 the wait
            // is 5300 ms.
            this.stage = 1;
            // If the delay finishes without suspending, control falls through to the check in this
            // same call.
            if (DelayKt.delay(delayTime, this) == suspended) {
                return suspended;
            }
        }
        ScreenTranslationOverlayService.checkAndExpireReward(this.overlayService);
        return Unit.INSTANCE;
    }
}
