package app.core;

import com.torvenix.translation.common.feature.translation.ScreenTranslationOverlayService;

public final class TranslationModelPreparer extends SuspendLambda implements SuspendFunction2 {
    public Object scope;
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
        TranslationModelPreparer preparer = new TranslationModelPreparer(this.service, this.languagePair, completion);
        preparer.scope = instance;
        return preparer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TranslationModelPreparer) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object resultObj;
        CoroutineScope scope = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        Unit obj = Unit.INSTANCE;
        if (label != 0) {
            if (label != 1) {
                byte[] data = new byte[]{};
                throw new IllegalStateException(StringFogDecoder.stringFog.decrypt(data, new byte[]{}));
            }
            try {
                ResultUtils.throwOnFailure(result);
                resultObj = obj;
            } catch (Throwable th) {
                resultObj = ResultUtils.failure(th);
            }
        } else {
            ResultUtils.throwOnFailure(result);
            ScreenTranslationOverlayService scr = this.service;
            LanguagePair pair = this.languagePair;
            try {
                LanguageRegistry registry = ScreenTranslationOverlayService.companion;

                ScreenTranslator translator = (ScreenTranslator) scr.dimensionLazy.getValue();

                LanguagePair targetLang = scr.targetLanguage;
                if (targetLang == null) {
                    byte[] data = new byte[]{};
                    throw new IllegalArgumentException(StringFogDecoder.stringFog.decrypt(data, new byte[]{}).toString());
                }
                this.scope = null;
                this.label = 1;

                Object downloadResult;
                if (!Intrinsics.areEqual(pair.source, targetLang.source)) {
                    // the value is not used
                    BackgroundDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
                    PrepareModelsBlock block = new PrepareModelsBlock(translator, pair, targetLang, null);
                    downloadResult = CoroutineLauncher.runWithContext(IoDispatcher.INSTANCE, block, (Continuation) this);
                    if (downloadResult != coroutineSingleton) {
                        downloadResult = obj;
                    }
                } else {
                    downloadResult = obj;
                }
                if (downloadResult == coroutineSingleton) {
                    return coroutineSingleton;
                }
                resultObj = obj;
            } catch (Throwable th) {
                resultObj = ResultUtils.failure(th);
            }
        }

        Throwable e = ResultException.exceptionOf(resultObj);
        if (e != null) {
            byte[] data = new byte[]{};
            String tag = StringFogDecoder.stringFog.decrypt(data, new byte[]{});

            String message = "Failed to prepare Google translation model: " + e.getMessage();
            Intrinsics.checkNotNullParameter(tag, "tag");
            Intrinsics.checkNotNullParameter(message, "message");
            TaggedLogger logger = AppLogger.instance;
            logger.logTag(tag);
            logger.logMessage(message);
        }
        return obj;
    }
}
