package app.core;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Ends a language-pack download for the waiting coroutine: with an error (the file is deleted) or,
 * once the file is written, normally. Only the first ending counts.
 */
public final class DownloadErrorCallback {

    public final AtomicBoolean finished;
    public final CancellableContinuationImpl waiter;
    public final File targetFile;
    public final int kind;

    public DownloadErrorCallback(AtomicBoolean finished, CancellableContinuationImpl waiter, File targetFile, int kind) {
        this.finished = finished;
        this.waiter = waiter;
        this.targetFile = targetFile;
        this.kind = kind;
    }

    public void onError(String message) {
        LanguagePackManager.failDownload(targetFile, finished, waiter, message);
    }

    public void onComplete() {
        if (finished.compareAndSet(false, true)) {
            waiter.resumeWith(Unit.INSTANCE);
        }
    }
}
