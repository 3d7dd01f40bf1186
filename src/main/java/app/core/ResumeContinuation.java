/*
 * Continuation used to resume ScreenTranslator.translateLocally; it records the resumed value and
 * re-enters that method with itself.
 */
package app.core;

import com.google.mlkit.nl.translate.Translator;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public List items;
    public LanguagePair first;
    public LanguagePair second;
    public Translator cursor;

    public boolean done;

    public Object result;

    public int labelBits;

    public final ScreenTranslator owner;

    public ResumeContinuation(ScreenTranslator owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        // Sets the sign bit and keeps the lower bits of labelBits before re-entry; the other
        // arguments passed are only null and false.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.translateLocally(null, null, null, false, this);
    }
}
