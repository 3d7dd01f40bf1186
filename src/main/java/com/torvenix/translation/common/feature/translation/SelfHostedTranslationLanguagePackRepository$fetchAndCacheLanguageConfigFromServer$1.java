package com.torvenix.translation.common.feature.translation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The continuation of SelfHostedTranslationLanguagePackRepository.fetchAndCacheLanguageConfigFromServer. */
public final class SelfHostedTranslationLanguagePackRepository$fetchAndCacheLanguageConfigFromServer$1 extends ContinuationImpl {
    public Object result;
    public int label;
    public final SelfHostedTranslationLanguagePackRepository repository;

    public SelfHostedTranslationLanguagePackRepository$fetchAndCacheLanguageConfigFromServer$1(
            SelfHostedTranslationLanguagePackRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SelfHostedTranslationLanguagePackRepository.fetchAndCacheLanguageConfigFromServer(repository, this);
    }
}
