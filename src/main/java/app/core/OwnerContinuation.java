package app.core;

public final class OwnerContinuation extends Continuation2 {
    public Object result;
    public int state;
    public final ScreenTranslation owner;

    public OwnerContinuation(ScreenTranslation screenTranslation, Continuation2 continuation) {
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
