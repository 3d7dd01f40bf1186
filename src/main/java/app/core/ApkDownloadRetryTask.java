package app.core;

import com.torvenix.translation.common.bean.VersionInfo;

/**
 * A failed update download, on the UI thread: the Mine page downloads again, at most three times
 * (MineFragment.retryDownload). The first commit names it DownloadRunnable (kind 4), a name that
 * the language packs' download waiter holds in this tree.
 */
public final class ApkDownloadRetryTask implements Runnable {
    public final MineFragment fragment;
    public final VersionInfo versionInfo;
    public final int attempt;

    public ApkDownloadRetryTask(MineFragment fragment, VersionInfo versionInfo, int attempt) {
        this.fragment = fragment;
        this.versionInfo = versionInfo;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        MineFragment.retryDownload(fragment, versionInfo, attempt);
    }
}
