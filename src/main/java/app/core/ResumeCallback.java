package app.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * A callback picked by kind. Kind 3: resumes the suspended call with the value it gets (the
 * result of a pack download, in downloadMissingPacks).
 */
public final class ResumeCallback implements Function1<Object, Unit> {
    public final Continuation call;
    public final int kind;

    public ResumeCallback(Continuation call, int kind) {
        this.call = call;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        call.resumeWith(value);
        return Unit.INSTANCE;
    }
}
