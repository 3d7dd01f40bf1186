package app.core;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** The continuation of LanguagePackManager.downloadToFile. */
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
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        try {
            return LanguagePackManager.downloadToFile(manager, null, null, this);
        } catch (Throwable error) {
            throw DownloadContinuation.<RuntimeException>rethrow(error);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
