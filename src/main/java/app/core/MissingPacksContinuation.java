package app.core;

import android.content.Context;

import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The continuation of SelfHostedTranslationLanguagePackRepository.downloadMissingPacks. */
public final class MissingPacksContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Context context;
    public Object callback;
    public Iterator iterator;
    public LanguagePair language;
    public int savedIndex;
    public final SelfHostedTranslationLanguagePackRepository repository;

    public MissingPacksContinuation(SelfHostedTranslationLanguagePackRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return repository.downloadMissingPacks(null, null, null, null, this);
    }
}
