package app.core;

import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The downloaded ML Kit translate models were read: their languages become the installed set
 * (and leave the downloading and failed sets), then the caller's callback gets that set.
 */
public final class InstalledLanguagesCallback implements Function1<Object, Unit> {
    public final LanguagePackDownloader downloader;
    public final Function1 callback;

    public InstalledLanguagesCallback(LanguagePackDownloader downloader, Function1 callback) {
        this.downloader = downloader;
        this.callback = callback;
    }

    @Override
    public Unit invoke(Object models) {
        Set<String> installed = new LinkedHashSet<>();
        for (Object model : (Set<?>) models) {
            installed.add(((TranslateRemoteModel) model).getLanguage());
        }
        downloader.downloadingLanguages.removeAll(installed);
        downloader.failedLanguages.removeAll(installed);
        downloader.installedLanguagesStore.setValue(installed);
        callback.invoke(installed);
        return Unit.INSTANCE;
    }
}
