/*
 * Moved out of the R8-merged ShortcutTask (its mode 2): gives up on an ML Kit model download
 * that LanguagePackDownloader started when it has not finished after its timeout.
 */
package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import timber.log.Timber;

public final class PackDownloadTimeoutTask implements Runnable {
    public final Object payload;
    public final Object extra;
    public final String shortcutId;
    public final Object contextArg;
    public final Object callback;

    public PackDownloadTimeoutTask(Ref.BooleanRef finished, LanguagePackDownloader downloader, String code, Context context,
                                   Function1 callback) {
        this.payload = finished;
        this.extra = downloader;
        this.shortcutId = code;
        this.contextArg = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        Ref.BooleanRef finished = (Ref.BooleanRef) payload;
        // The element flag on the shared BooleanRef is read and then set to true. A second run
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
            languagePackDownloader.initialize((Context) contextArg);
            ((Function1) callback).invoke(Boolean.FALSE);
            languagePackDownloader.refreshInstalledLanguages();
        }
    }
}
