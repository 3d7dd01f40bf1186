/*
 * Holds the suspended state of ScreenTranslator.recognizeText, which is the value it resumed with
 * and an int state word. When resumed, invokeSuspend records the value, marks the state and calls
 * recognizeText again with itself.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    /**
     * invokeSuspend sets this to the resume value before it re-enters recognizeText.
     */
    public Object result;
    public int state;
    public final ScreenTranslator owner;

    public OwnerContinuation(ScreenTranslator screenTranslation, Continuation continuation) {
        super(continuation);
        this.owner = screenTranslation;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption before re-entering the suspending function.
        this.state |= Integer.MIN_VALUE;
        return this.owner.recognizeText(null, null, this);
    }
}
