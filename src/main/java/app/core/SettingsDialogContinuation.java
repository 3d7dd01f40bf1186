/*
 * Runs the translator settings dialog's loading block every time its activity reaches STARTED, as
 * a coroutine body whose label field tracks where it resumes.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.RepeatOnLifecycleKt;

import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SettingsDialogContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the first run and 1 while suspended in repeatOnLifecycle; any other value is
     * rejected.
     */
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
            // On resumption a failed result is rethrown here rather than returned.
            ResultKt.throwOnFailure(obj);
        } else {
            ResultKt.throwOnFailure(obj);
            Lifecycle.State lifecycleState = Lifecycle.State.STARTED;
            TranslatorSettingsDialogActivity translatorsettingsdialogactivity = this.$activity;
            TranslatorSettingsLoadLambda translatorsettingsloadlambda = new TranslatorSettingsLoadLambda(translatorsettingsdialogactivity, null);
            // label is set before the call so that, if it suspends, the later resume takes the
            // label-1 branch.
            this.label = 1;
            // repeatOnLifecycle restarts the block each time the activity reaches STARTED and
            // cancels it when the activity drops below; it completes only once the lifecycle is
            // destroyed, and COROUTINE_SUSPENDED is passed straight up.
            if (RepeatOnLifecycleKt.repeatOnLifecycle(translatorsettingsdialogactivity, lifecycleState, translatorsettingsloadlambda, this) == obj2) {
                return obj2;
            }
        }
        return Unit.INSTANCE;
    }
}
