package app.core;

import android.content.Context;

import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Runs on the main thread when a self-hosted pack download ends: the language leaves the
 * downloading set, enters (or leaves) the failed set, the installed set is published again, then
 * the caller's callback gets the result.
 */
public final class PackDownloadResultTask implements Runnable {
    public final SelfHostedTranslationLanguagePackRepository repository;
    public final String code;
    public final boolean success;
    public final Context context;
    public final Function1 callback;

    public PackDownloadResultTask(SelfHostedTranslationLanguagePackRepository repository, String code, boolean success,
                                  Context context, Function1 callback) {
        this.repository = repository;
        this.code = code;
        this.success = success;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        repository.downloadingCodes.remove(code);
        if (success) {
            repository.failedCodes.remove(code);
        } else {
            repository.failedCodes.add(code);
        }
        Set<String> installed = new LinkedHashSet<>();
        for (LanguagePair language : LanguagePair.ENTRIES) {
            if (SelfHostedTranslationLanguagePackRepository.isPackInstalled(context, language)) {
                installed.add(language.code);
            }
        }
        repository.installedCodesState.setValue(installed);
        callback.invoke(success);
    }
}
