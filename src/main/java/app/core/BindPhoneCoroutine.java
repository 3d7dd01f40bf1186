/*
 * Coroutine body that, once started in a CoroutineScope, launches four independent child
 * coroutines, BindPhoneCollector through BindPhoneCollector4, all bound to the same
 * BindPhoneActivity, and returns without waiting for them. create copies the lambda with its scope
 * stored in value. invoke builds that copy and runs its invokeSuspend, which reads the scope back
 * and checks the incoming result before launching.
 */
package app.core;

import com.torvenix.translation.common.feature.ui.BindPhoneActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class BindPhoneCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object value;

    public final BindPhoneActivity activity;

    public BindPhoneCoroutine(BindPhoneActivity bindPhoneActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = bindPhoneActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BindPhoneCoroutine bindPhoneCoroutine = new BindPhoneCoroutine(this.activity, continuation);
        // The object passed to create is kept here, and invokeSuspend casts it back to the scope
        // that parents the four launches.
        bindPhoneCoroutine.value = obj;
        return bindPhoneCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BindPhoneCoroutine bindPhoneCoroutine = (BindPhoneCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        bindPhoneCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        // If the resumed value is a failure result, it is rethrown here, so no collectors start.
        ResultKt.throwOnFailure(obj);
        // Each launch uses the empty context and default start, so the collectors are scheduled at
        // once and run concurrently as children of coroutineScope, which are cancelled along with
        // it.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindPhoneCollector(this.activity, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindPhoneCollector2(this.activity, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindPhoneCollector3(this.activity, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BindPhoneCollector4(this.activity, null));
        return Unit.INSTANCE;
    }
}
