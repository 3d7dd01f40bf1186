package app.core;

import com.torvenix.aitranslation.MainActivity;
import com.torvenix.translation.common.bean.VersionInfo;

/** The end of the home's update download (moved from DownloadResultTask, kind 3): the dialog's buttons come back, and a failure is shown. */
public final class UpdateDownloadFailedTask implements Runnable {
    public final boolean success;
    public final Object target;
    public final Object payload;

    public UpdateDownloadFailedTask(MainActivity main, VersionInfo info, boolean success) {
        this.target = main;
        this.payload = info;
        this.success = success;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object target = this.target;
        boolean success = this.success;
                MainActivity mainActivity = (MainActivity) target;
                UpdateInfoDialog infoDialog = mainActivity.updateDialog;
                if (infoDialog != null) {
                    infoDialog.resetButtons();
                }

                mainActivity.showDownloadFailDialog((VersionInfo) payload, success);
    }
}
