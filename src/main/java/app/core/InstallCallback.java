package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * An ML Kit model download that LanguagePackDownloader started has finished: unless its timeout
 * (or a failure) came first, the timeout is dropped, the language becomes installed and the
 * caller's callback gets true.
 */
public final class InstallCallback implements Function1<Object, Unit> {
    public final Ref.BooleanRef finished;
    public final LanguagePackDownloader downloader;
    public final Runnable timeoutRunnable;
    public final String code;
    public final Function1 callback;

    public InstallCallback(Ref.BooleanRef finished, LanguagePackDownloader downloader, Runnable timeoutRunnable, String code,
                           Function1 callback) {
        this.finished = finished;
        this.downloader = downloader;
        this.timeoutRunnable = timeoutRunnable;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public Unit invoke(Object ignored) {
        if (finished.element) {
            return Unit.INSTANCE;
        }
        finished.element = true;
        downloader.mainHandler.removeCallbacks(timeoutRunnable);
        downloader.downloadingLanguages.remove(code);
        downloader.failedLanguages.remove(code);
        Set<Object> installed = new LinkedHashSet<>((Set<?>) downloader.installedLanguagesStore.getValue());
        installed.add(code);
        downloader.installedLanguagesStore.setValue(installed);
        callback.invoke(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
