package com.torvenix.translation.common.feature.translation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The block that requestLanguagePackManifest runs in runBlocking: one config sync
 * (fetchAndCacheLanguageConfigFromServer).
 */
public final class SelfHostedTranslationLanguagePackRepository$requestLanguagePackManifest$2$1 extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public int label;
    public final SelfHostedTranslationLanguagePackRepository repository;

    public SelfHostedTranslationLanguagePackRepository$requestLanguagePackManifest$2$1(
            SelfHostedTranslationLanguagePackRepository repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SelfHostedTranslationLanguagePackRepository$requestLanguagePackManifest$2$1(repository, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((SelfHostedTranslationLanguagePackRepository$requestLanguagePackManifest$2$1) create(scope, completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            label = 1;
            if (SelfHostedTranslationLanguagePackRepository.fetchAndCacheLanguageConfigFromServer(repository, this) == suspended) {
                return suspended;
            }
        } else if (label == 1) {
            ResultKt.throwOnFailure(result);
        } else {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
