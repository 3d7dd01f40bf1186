package app.core;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.coroutines.Continuation;

/** A gms Task's result resumes the continuation waiting for it (ScreenTranslator.awaitResult's success side). */
public final class ContinuationSuccessListener implements OnSuccessListener<Object> {
    public final Continuation continuation;

    public ContinuationSuccessListener(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(Object result) {
        continuation.resumeWith(result);
    }
}
