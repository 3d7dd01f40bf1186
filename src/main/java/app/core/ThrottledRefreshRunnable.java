package app.core;

import android.content.Context;
import android.util.Log;

import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;
import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository$requestLanguagePackManifest$2$1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The throttled config re-sync that scheduleThrottledRefresh starts on a thread: one blocking
 * fetchAndCacheLanguageConfigFromServer, then (under the repository's lock) the time of this
 * refresh is kept and the next one may be scheduled.
 */
public final class ThrottledRefreshRunnable implements Runnable {
    public final SelfHostedTranslationLanguagePackRepository repository;
    public final Context context;

    public ThrottledRefreshRunnable(SelfHostedTranslationLanguagePackRepository repository, Context context) {
        this.repository = repository;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    new SelfHostedTranslationLanguagePackRepository$requestLanguagePackManifest$2$1(repository, null));
        } catch (Throwable error) {
            Log.e(SelfHostedTranslationLanguagePackRepository.TAG, "" + error.getMessage(), error);
        } finally {
            synchronized (SelfHostedTranslationLanguagePackRepository.lock) {
                SelfHostedTranslationLanguagePackRepository.lastRefreshTime = System.currentTimeMillis();
                SelfHostedTranslationLanguagePackRepository.refreshScheduled = false;
            }
        }
    }
}
