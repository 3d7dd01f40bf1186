package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The continuation of LanguagePackManager.fetchDomesticManifest (L$0: the language code). */
public final class DomesticManifestContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String L$0;
    public final LanguagePackManager manager;

    public DomesticManifestContinuation(LanguagePackManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return LanguagePackManager.fetchDomesticManifest(manager, null, this);
    }
}
