package app.core;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The continuation of ScreenTranslator.recognizeAndTranslate. */
public final class RecognizeAndTranslateContinuation extends ContinuationImpl {
    public LanguagePair source;
    public LanguagePair target;
    public Object translator;
    public boolean useCustomPack;
    public List recognized;
    public Iterable translated;
    public Iterable filtered;
    public Object result;
    public int label;
    public final ScreenTranslator owner;

    public RecognizeAndTranslateContinuation(ScreenTranslator owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.recognizeAndTranslate(null, null, null, false, null, this);
    }
}
