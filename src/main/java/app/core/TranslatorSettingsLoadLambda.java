package app.core;

import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;
import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

import kotlin.KotlinNothingValueException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * While the settings screen is started: each change of the installed language packs refreshes the
 * language picker's rows.
 */
public final class TranslatorSettingsLoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final TranslatorSettingsDialogActivity activity;

    public TranslatorSettingsLoadLambda(TranslatorSettingsDialogActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TranslatorSettingsLoadLambda(activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((TranslatorSettingsLoadLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                Translator translator = activity.getTranslator();
                StateFlow packs = translator instanceof LanguagePackDownloader
                        ? ((LanguagePackDownloader) translator).getInstalledLanguagesFlow()
                        : ((SelfHostedTranslationLanguagePackRepository) translator).getPackStateFlow();
                FlowCollector collector = (value, continuation) -> {
                    activity.refreshLanguageList();
                    return Unit.INSTANCE;
                };
                label = 1;
                if (packs.collect(collector, this) == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // A state flow's collection never completes.
        throw new KotlinNothingValueException();
    }
}
