package app.core;

import com.torvenix.translation.common.feature.ui.BindPhoneActivity;

import app.core.Ng;
import app.core.Og;
import app.core.Sg0;
import app.core.ng;
import app.core.v90;

public final class BindPhoneCoroutine extends v90 implements SuspendFunction2 {

    public Object value;

    public final BindPhoneActivity activity;

    public BindPhoneCoroutine(BindPhoneActivity bindPhoneActivity, ng continuation) {
        super(2, continuation);
        this.activity = bindPhoneActivity;
    }

    @Override
    public final ng create(Object obj, ng continuation) {
        BindPhoneCoroutine bindPhoneCoroutine = new BindPhoneCoroutine(this.activity, continuation);
        bindPhoneCoroutine.value = obj;
        return bindPhoneCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BindPhoneCoroutine bindPhoneCoroutine = (BindPhoneCoroutine) create((Ng) obj, (ng) obj2);
        Sg0 unit = Sg0.a;
        bindPhoneCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ng coroutineScope = (Ng) this.value;
        Og coroutineSingletons = Og.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        CoroutineLauncher.launch(coroutineScope, null, null, new BindPhoneCollector(this.activity, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, null, new BindPhoneCollector2(this.activity, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, null, new BindPhoneCollector3(this.activity, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, null, new BindPhoneCollector4(this.activity, null), 3);
        return Sg0.a;
    }
}
