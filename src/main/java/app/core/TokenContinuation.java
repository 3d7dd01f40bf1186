package app.core;

import java.io.UnsupportedEncodingException;

public final class TokenContinuation extends Continuation2 {

    public Object result;
    public int hub;
    public final LanguagePackManager service;

    public TokenContinuation(final LanguagePackManager hub,
        final Continuation2 continuation) {
        super(continuation);
        this.service = hub;
    }

    @Override
    public final Object invokeSuspend(final Object o) throws UnsupportedEncodingException {
       this.result = o;
       this.hub |= Integer.MIN_VALUE;
        return service.syncRemoteConfig(this);
    }
}
