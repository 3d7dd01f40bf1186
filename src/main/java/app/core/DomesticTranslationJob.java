/*
 * Suspendable one-argument job that asks the account API service of the shared network runtime to
 * translate a map of texts, and returns the service's result. It works as a coroutine state
 * machine: create passes the captured map to a fresh instance bound to the given continuation, and
 * invoke runs that instance. label records whether the service call has already been made, so a
 * resumed run returns the delivered result instead of calling again.
 */
package app.core;

import com.torvenix.translation.common.data.network.NetworkRuntime;
import com.torvenix.translation.common.data.network.api.AccountApiService;

import java.util.Map;

public final class DomesticTranslationJob extends SuspendLambda implements SuspendFunction1 {
    public final Map $texts;
    public int label;

    public DomesticTranslationJob(Map map, Continuation continuation) {
        super(1, continuation);
        this.$texts = map;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new DomesticTranslationJob(this.$texts, completion);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((DomesticTranslationJob) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        // Label 1 means the job resumed after the service call suspended, so the delivered result
        // is checked for failure and returned. Any other label throws IllegalStateException.
        if (i != 0) {
            if (i == 1) {
                ResultUtils.throwOnFailure(obj);
                return obj;
            }
            byte[] encrypted = new byte[]{};
            String decrypted = StringFogDecoder.INSTANCE.decrypt(encrypted, new byte[]{});
            throw new IllegalStateException(decrypted);
        }
        ResultUtils.throwOnFailure(obj);
        AccountApiService service = NetworkRuntime.INSTANCE.accountApiService();
        Map texts = this.$texts;
        // The label must be set before the call, because the call may suspend and later resume
        // this same object through invokeSuspend with label 1.
        this.label = 1;
        Object result = service.translateDomesticTexts(texts, this);
        // A suspended call returns the marker, which is passed up so the caller suspends too;
        // otherwise the result arrived at once.
        if (result == coroutineSingletons) {
            return coroutineSingletons;
        }
        return result;
    }
}
