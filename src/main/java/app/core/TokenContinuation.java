/*
 * Continuation that, on resume, keeps the result, sets the top bit of bitField0 and calls
 * LanguagePackManager.syncRemoteConfig again with itself.
 */
package app.core;

import java.io.UnsupportedEncodingException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenContinuation extends ContinuationImpl {

    public Object result;
    public int bitField0;
    public final LanguagePackManager service;

    public TokenContinuation(final LanguagePackManager hub,
        final Continuation continuation) {
        super(continuation);
        this.service = hub;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
       this.result = o;
       this.bitField0 |= Integer.MIN_VALUE;
        try {
            return service.syncRemoteConfig(this);
        } catch (UnsupportedEncodingException e) {
            // invokeSuspend declares no checked exceptions, so the encoding failure is rethrown
            // wrapped in IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
