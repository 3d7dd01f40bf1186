package app.core;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * The failure side of one LanguagePackManager download: deletes the partial file and resumes the
 * waiting coroutine with an IOException carrying the message (only the first outcome counts).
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
}
