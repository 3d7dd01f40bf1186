package app.core;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * A gms Task's failure resumes the continuation waiting for it with the exception (moved from
 * MultiAdapter's onFailure; ScreenTranslator.awaitResult's failure side).
 */
public final class ContinuationFailureListener implements OnFailureListener {
    public final Object target;

    public ContinuationFailureListener(Object target) {
        this.target = target;
    }

    @Override
    public void onFailure(Exception e) {
        byte[] encrypted = new byte[]{87, -29, -43, 100, 17, -108, 52, 121, 70};
        StringFogDecoder.stringFog.decrypt(encrypted, new byte[]{0, 0, 0, 0, 0, 0, 0, 0});
        // Completes the waiting result continuation with e wrapped as a failure, the same way
        // onCallFailure does for HTTP.
        Object failure = ResultKt.createFailure(e);
        ((Continuation) target).resumeWith(failure);
    }
}
