package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import timber.log.Timber;

/** Gives up on a language-pack download that has not finished in time (moved from ShortcutTask mode 2). */
public final class PackDownloadTimeoutTask implements Runnable {
    public final Object payload;
    public final Object extra;
    public final String shortcutId;
    public final Object contextArg;
    public final Object callback;

    public PackDownloadTimeoutTask(Ref.BooleanRef payload, LanguagePackDownloader extra, String key, Context context, Function1 callback) {
        this.payload = payload;
        this.extra = extra;
        this.shortcutId = key;
        this.contextArg = context;
        this.callback = callback;
    }

    @Override
    public void run() {
                Ref.BooleanRef finished = (Ref.BooleanRef) payload;
                // The element flag on the shared Ref.BooleanRef is read and then set to true. A second run
                // with the same object therefore does nothing.
                boolean handled = finished.element;
                if (!handled) {
                    finished.element = true;
                    LanguagePackDownloader languagePackDownloader = (LanguagePackDownloader) extra;
                    String shortCode = shortcutId;
                    // The language moves from downloadingLanguages to failedLanguages before the
                    // callback is told false, so both sets are already updated when it runs.
                    languagePackDownloader.downloadingLanguages.remove(shortCode);
                    languagePackDownloader.failedLanguages.add(shortCode);

                    String message = "Translation language pack download timed out: " + shortCode;
                    String tag = LanguagePackDownloader.TAG;
                    Timber.Forest logger = Timber.Forest;
                    logger.tag(tag);
                    logger.e(message);
                    languagePackDownloader.prepare((Context) contextArg);
                    ((Function1) callback).invoke(Boolean.FALSE);
                    languagePackDownloader.refreshInstalledLanguages();
                }
    }
}
