package app.core;

import com.torvenix.aitranslation.MainActivity;

public final class MainActivityTranslationJob extends SuspendLambda implements SuspendFunction2 {
    public int label;
    public final MainActivity activity;

    public MainActivityTranslationJob(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MainActivityTranslationJob(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((MainActivityTranslationJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i == 1) {
                ResultUtils.throwOnFailure(obj);
            } else {
                byte[] bs = {108, -56, -9, -65, 31, 67, -41, -20, 40, -37, -2, -96, 74, 90, -35, -21, 47, -53, -2, -75,
                        80, 69, -35, -20, 40, -64, -11, -91, 80, 92, -35, -21, 47, -34, -14, -89, 87, 23, -37, -93, 125,
                        -58, -18, -89, 86, 89, -35};
                throw new IllegalStateException(EncryptedStrings.INSTANCE.decrypt(bs, new byte[]{15, -87, -101, -45, 63, 55, -72, -52}));
            }
        } else {
            ResultUtils.throwOnFailure(obj);
            ActivityEventHandler handler = new ActivityEventHandler(this.activity, 5);
            this.label = 1;
            if (AppEvents.events.flow.collect(handler, this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        throw new UnreachableResultException();
    }
}
