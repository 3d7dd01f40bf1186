/*
 * Moved out of the R8-merged ShortcutTask (its download mode): downloads and installs one
 * self-hosted language pack on a worker thread and posts the result to the repository's main
 * handler.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import com.torvenix.translation.common.feature.translation.SelfHostedLanguagePackManifest;
import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

public final class SelfHostedPackDownloadTask implements Runnable {
    public final Object payload;
    public final Object extra;
    public final String shortcutId;
    public final Object contextArg;
    public final Object callback;

    public SelfHostedPackDownloadTask(SelfHostedTranslationLanguagePackRepository repository, LanguagePair language, String code,
                                      Context context, Function1 callback) {
        this.payload = repository;
        this.extra = language;
        this.shortcutId = code;
        this.contextArg = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        SelfHostedTranslationLanguagePackRepository repository = (SelfHostedTranslationLanguagePackRepository) payload;
        LanguagePair languagePair = (LanguagePair) extra;
        String code = shortcutId;
        Context context = (Context) contextArg;
        Object result;
        try {
            // A null manifest means the pair has no configured download address. Throwing
            // here makes it the same failure as a download error: code "ja" gives a logged
            // error naming ja and a false result.
            SelfHostedLanguagePackManifest downloadPack = repository.requestLanguagePackManifest(languagePair);
            if (downloadPack == null) {
                String message = "服务器未配置语言包下载地址，language=" + code;
                throw new IllegalStateException(message);
            }
            SelfHostedTranslationLanguagePackRepository.downloadAndInstallPack(context, languagePair, downloadPack);
            result = Boolean.TRUE;
        } catch (Throwable t) {
            // Any failure is stored as ResultKt.createFailure(t) instead of propagating, so a result task
            // is always posted.
            result = ResultKt.createFailure(t);
        }

        Throwable exception = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (exception != null) {
            String message = "国内离线语言包下载失败 -> code=" + code + ", error=" + exception.getMessage();
            Log.e(SelfHostedTranslationLanguagePackRepository.TAG, message, exception);
        }
        // A failure result maps to false. Any other result is the Boolean.TRUE set above, so
        // the cast succeeds.
        Boolean state = (Boolean) (result instanceof Result.Failure ? Boolean.FALSE : result);
        // The result is posted to the repository's mainHandler, so PackDownloadResultTask
        // and the callback run on that handler's thread.
        repository.mainHandler.post(new PackDownloadResultTask(repository, code, state.booleanValue(), context, (Function1) callback));
        return;
    }
}
