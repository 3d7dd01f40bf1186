package app.core;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * An ML Kit model download that LanguagePackDownloader started has failed: unless its timeout
 * (or success) came first, the timeout is dropped, the language is marked failed, the failure is
 * logged and the caller's callback gets false.
 */
public final class FailureCallback implements OnFailureListener {
    public final Ref.BooleanRef finished;
    public final LanguagePackDownloader downloader;
    public final Runnable timeoutRunnable;
    public final String code;
    public final Context context;
    public final Function1 callback;

    public FailureCallback(Ref.BooleanRef finished, LanguagePackDownloader downloader, Runnable timeoutRunnable, String code,
                           Context context, Function1 callback) {
        this.finished = finished;
        this.downloader = downloader;
        this.timeoutRunnable = timeoutRunnable;
        this.code = code;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        if (finished.element) {
            return;
        }
        finished.element = true;
        downloader.mainHandler.removeCallbacks(timeoutRunnable);
        downloader.downloadingLanguages.remove(code);
        downloader.failedLanguages.add(code);
        AppLog.INSTANCE.i("Translation language pack download failed: " + code + ", " + e.getMessage(), LanguagePackDownloader.TAG);
        callback.invoke(Boolean.FALSE);
        downloader.refreshInstalledLanguages();
    }
}
