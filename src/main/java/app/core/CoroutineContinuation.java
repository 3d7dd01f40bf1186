/*
 * Continuation state for ScreenTranslationBootstrap.fetchBootstrapState. On resume it stores the
 * result, sets the top bit of label, and calls that method again with itself so it can carry on
 * from its saved label.
 */
package app.core;

public final class CoroutineContinuation extends Continuation2 {
    public Object result;
    public int label;
    public final ScreenTranslationBootstrap owner;

    public CoroutineContinuation(ScreenTranslationBootstrap screenTranslationBootstrap, Continuation2 continuation) {
        super(continuation);
        this.owner = screenTranslationBootstrap;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchBootstrapState(this);
    }
}
