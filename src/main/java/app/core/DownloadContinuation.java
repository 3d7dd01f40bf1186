package app.core;

import java.io.File;
import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The continuation of LanguagePackManager.downloadToFile (its label, result and target file). */
public final class DownloadContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public File targetFile;
    public final LanguagePackManager manager;

    public DownloadContinuation(LanguagePackManager manager, Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.label |= Integer.MIN_VALUE;
        try {
            return LanguagePackManager.downloadToFile(manager, null, null, this);
        } catch (IOException e) {
            return kotlin.ResultKt.createFailure(e);
        }
    }
}
