package app.core;

/**
 * 对话框关闭任务
 * type 为 0 时关闭正在显示的弹窗，否则交给 owner 处理
 */
public final class DialogDismissRunnable implements Runnable {
    public final int type;
    public final DownloadCallback owner;
    
    public DialogDismissRunnable(DownloadCallback callback, int type) {
        this.type = type;
        this.owner = callback;
    }
    
    @Override
    public final void run() {
        switch (type) {
            case 0:
                TranslationSettingsDialog settingsDialog = (TranslationSettingsDialog) owner.host;
                DialogWrapper languagePopup = settingsDialog.languagePopup;
                if (languagePopup != null && languagePopup.popup.isShowing()) {
                    settingsDialog.languagePopup.dismiss();
                    return;
                }
                return;
            default:
                owner.process();
        }
    }
}
