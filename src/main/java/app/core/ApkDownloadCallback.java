package app.core;

import android.app.Activity;

import com.torvenix.translation.common.bean.VersionInfo;

import java.io.File;

/**
 * The Mine page's update download callback (moved out of TypedHolder, its kind 4): a valid APK is
 * installed, an invalid one deleted and downloaded again (MineFragment.retryDownload, at most three
 * times), a failure retried on the UI thread, and the progress drawn in the update dialog.
 */
public final class ApkDownloadCallback implements ImageCallback {
    public final Object payload;
    public final Object extra;
    public final int size;

    public ApkDownloadCallback(Object payload, Object extra, int size) {
        this.payload = payload;
        this.extra = extra;
        this.size = size;
    }

    @Override
    public void onDownloadComplete(File file) {
        MineFragment fragment = (MineFragment) payload;

        if (file == null) {
            fragment.downloading = false;
            UpdateInfoDialog dialog = fragment.progressDialog;
            if (dialog != null) {
                dialog.resetButtons();
            }
        } else if (!fragment.isValidApk(file)) {
            file.delete();
            MineFragment.retryDownload(fragment, (VersionInfo) extra, size);
        } else {
            fragment.installApk(file);
        }
    }

    @Override
    public void onFailure(String msg) {
        MineFragment fragment = (MineFragment) payload;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ApkDownloadRetryTask(fragment, (VersionInfo) extra, size));
        }
    }

    @Override
    public void onProgress(int statusInt) {
        MineFragment fragment = (MineFragment) payload;
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new UpdateProgressTask(statusInt, fragment));
        }
    }
}
