package app.core;

import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.nl.translate.Translator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block TranslationModelPreparer runs on the IO dispatcher: ML Kit downloads the translation
 * models of the language pair when they are missing.
 */
public final class PrepareModelsBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final ScreenTranslator engine;
    public final LanguagePair source;
    public final LanguagePair target;

    public PrepareModelsBlock(ScreenTranslator engine, LanguagePair source, LanguagePair target, Continuation completion) {
        super(2, completion);
        this.engine = engine;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PrepareModelsBlock(engine, source, target, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PrepareModelsBlock) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                Translator translator = engine.getTranslator(source, target);
                label = 1;
                if (ScreenTranslator.awaitResult(translator.downloadModelIfNeeded(new DownloadConditions.Builder().build()), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
