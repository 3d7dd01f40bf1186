package app.core;

import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** The settings screen's language picker waits until ML Kit's installed models are read, then lists the languages. */
public final class LanguageStatusContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final LanguagePackDownloader downloader;
    public final TranslatorSettingsDialogActivity activity;

    public LanguageStatusContinuation(LanguagePackDownloader downloader, TranslatorSettingsDialogActivity activity, Continuation completion) {
        super(2, completion);
        this.downloader = downloader;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LanguageStatusContinuation(downloader, activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LanguageStatusContinuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                if (downloader.awaitInstalledLanguages(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        activity.refreshLanguageList();
        return Unit.INSTANCE;
    }
}
