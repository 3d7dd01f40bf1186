package app.core;

import android.content.Context;

import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;

import kotlin.jvm.functions.Function1;

/**
 * For a language whose pack is already downloading: waits on its own thread until the language
 * leaves the repository's downloading set, then tells onReady (on the main handler) whether the
 * pack is installed.
 */
public final class DownloadRunnable implements Runnable {
    private static final long POLL_MILLIS = 200L;

    public final SelfHostedTranslationLanguagePackRepository repository;
    public final Context context;
    public final LanguagePair language;
    public final Function1 onReady;

    public DownloadRunnable(SelfHostedTranslationLanguagePackRepository repository, Context context, LanguagePair language,
                            Function1 onReady) {
        this.repository = repository;
        this.context = context;
        this.language = language;
        this.onReady = onReady;
    }

    @Override
    public void run() {
        try {
            while (repository.downloadingCodes.contains(language.code)) {
                Thread.sleep(POLL_MILLIS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        boolean installed = SelfHostedTranslationLanguagePackRepository.isPackInstalled(context, language);
        repository.mainHandler.post(() -> onReady.invoke(installed));
    }
}
