/*
 * A coroutine body that prepares translation models for a language pair against the service's
 * target language, running the work on the IO dispatcher only when the two language codes differ.
 * It works as a state machine: label 0 is the first entry and label 1 the resumption after
 * withContext suspended. A failure inside the preparation, including a missing target language,
 * becomes a Failure value that is logged with its message instead of being rethrown.
 */
package app.core;

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class TranslationModelPreparer extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the scope given to create; it is cleared before the suspending call.
     */
    public Object scope;
    /**
     * Resume point: 0 before the first run and 1 once the IO step has started; any other value
     * throws.
     */
    public int label;
    public final ScreenTranslationOverlayService service;

    public final LanguagePair languagePair;

    public TranslationModelPreparer(ScreenTranslationOverlayService service, LanguagePair pair, Continuation continuation) {
        super(2, continuation);
        this.service = service;

        this.languagePair = pair;
    }

    @Override
    public final Continuation create(Object instance, Continuation completion) {
        // Each invocation gets a fresh instance tied to the new completion, so label starts at 0
        // while the service and the pair are shared with this instance.
        TranslationModelPreparer preparer = new TranslationModelPreparer(this.service, this.languagePair, completion);
        preparer.scope = instance;
        return preparer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope and p2 a Continuation, or the casts throw.
        return ((TranslationModelPreparer) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object resultObj;
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        Unit obj = Unit.INSTANCE;
        if (label != 0) {
            if (label != 1) {
                byte[] data = new byte[]{};
                throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(data, new byte[]{}));
            }
            // On resume, the incoming result carries the outcome of the IO step, and a failed
            // outcome is wrapped so that it is logged below.
            try {
                ResultKt.throwOnFailure(result);
                resultObj = obj;
            } catch (Throwable th) {
                resultObj = ResultKt.createFailure(th);
            }
        } else {
            // On the first entry a failed incoming result is thrown here, outside the try, so it
            // is not logged.
            ResultKt.throwOnFailure(result);
            ScreenTranslationOverlayService scr = this.service;
            LanguagePair pair = this.languagePair;
            try {
                ScreenTranslator translator = (ScreenTranslator) scr.dimensionLazy.getValue();

                LanguagePair targetLang = scr.targetLanguage;
                // A missing target language throws, and the catch below turns it into a logged
                // failure.
                if (targetLang == null) {
                    byte[] data = new byte[]{};
                    throw new IllegalArgumentException(StringFogDecoder.stringFog.decrypt(data, new byte[]{}).toString());
                }
                // Scope and label are set before the suspending call so that a resume re-enters
                // through the label 1 branch.
                this.scope = null;
                this.label = 1;

                Object downloadResult;
                // When the pair and the target share the same code, nothing is prepared and the
                // body goes straight to success.
                if (!Intrinsics.areEqual(pair.code, targetLang.code)) {
                    PrepareModelsBlock block = new PrepareModelsBlock(translator, pair, targetLang, null);
                    downloadResult = BuildersKt.withContext(Dispatchers.getIO(), block, (Continuation) this);
                    // withContext returns the suspension marker when it suspends; any other value
                    // means it finished inline, and that value is replaced by Unit.
                    if (downloadResult != coroutineSingleton) {
                        downloadResult = obj;
                    }
                } else {
                    downloadResult = obj;
                }
                // Returning the marker hands control back to the caller, and invokeSuspend runs
                // again with label 1 when the IO step ends.
                if (downloadResult == coroutineSingleton) {
                    return coroutineSingleton;
                }
                resultObj = obj;
            } catch (Throwable th) {
                resultObj = ResultKt.createFailure(th);
            }
        }

        // A Failure from either branch supplies the exception to log; on success e is null and
        // nothing is logged.
        Throwable e = resultObj instanceof Result.Failure ? ((Result.Failure) resultObj).exception : null;
        if (e != null) {
            byte[] data = new byte[]{};
            String tag = StringFogDecoder.stringFog.decrypt(data, new byte[]{});

            String message = "Failed to prepare Google translation model: " + e.getMessage();
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            // The message is logged under the tag through the shared AppLog instance, and the body
            // still returns Unit.
            AppLog logger = AppLog.INSTANCE;
            logger.tag(tag);
            logger.log(message);
        }
        return obj;
    }
}
