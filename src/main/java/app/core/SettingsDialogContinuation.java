package app.core;

import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

public final class SettingsDialogContinuation extends SuspendLambda implements SuspendFunction2 {
    public int label;
    public final TranslatorSettingsDialogActivity $activity;

    public SettingsDialogContinuation(TranslatorSettingsDialogActivity translatorsettingsdialogactivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = translatorsettingsdialogactivity;
    }

    @Override // app.core.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingsDialogContinuation(this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingsDialogContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.core.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.label;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
            }
            ResultUtils.throwOnFailure(obj);
        } else {
            ResultUtils.throwOnFailure(obj);
            LifecycleState lifecycleState = LifecycleState.STARTED;
            TranslatorSettingsDialogActivity translatorsettingsdialogactivity = this.$activity;
            TranslatorSettingsLoadLambda translatorsettingsloadlambda = new TranslatorSettingsLoadLambda(translatorsettingsdialogactivity, null);
            this.label = 1;
            if (RepeatOnLifecycle.repeatOnLifecycle(translatorsettingsdialogactivity, lifecycleState, translatorsettingsloadlambda, this) == obj2) {
                return obj2;
            }
        }
        return Unit.INSTANCE;
    }
}
