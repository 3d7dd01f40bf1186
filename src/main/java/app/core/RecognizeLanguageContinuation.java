/*
 * Coroutine body that sends the parameter map to the overseas member API's base64 language
 * recognition call and returns its response. The label records whether the call has already been
 * started, so a resumed run returns the result instead of calling again.
 */
package app.core;

import com.torvenix.translation.common.data.network.NetworkRuntime;
import com.torvenix.translation.common.data.network.api.overseas.OverseasMemberApiService;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class RecognizeLanguageContinuation extends SuspendLambda implements Function1<Object, Object> {
    public int label;
    public final Map $params;

    public RecognizeLanguageContinuation(Map map, Continuation continuation) {
        super(1, continuation);
        this.$params = map;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RecognizeLanguageContinuation(this.$params, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Builds a fresh copy bound to the given continuation and runs it from label 0.
        return ((RecognizeLanguageContinuation) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i == 1) {
                ResultKt.throwOnFailure(result);
                return result;
            }
            throw new IllegalStateException(StringFogDecoder.decryptString(new byte[]{}, new byte[]{}));
        }
        ResultKt.throwOnFailure(result);
        OverseasMemberApiService service = NetworkRuntime.INSTANCE.overseasMemberApiService();
        // The label is set before the call so that, if the call suspends, resumption enters the
        // label 1 branch.
        this.label = 1;
        Object response = service.recognizeLanguageBase64(this.$params, this);
        // Passes the suspension marker upward when the call suspends; otherwise the response is
        // returned directly.
        return response == coroutineSingletons ? coroutineSingletons : response;
    }
}
