package app.core;

/**
 * A language the settings dialog asked for is ready (its pack is on the device): it counts as
 * done, is selected, and its download timeout is dropped. A failed pack download leaves the
 * language to that timeout (SettingsPackTimeoutTask).
 */
public final class DownloadCallback implements PackDownloadCallback {

    public final TranslationSettingsDialog dialog;
    public final String code;
    public final NameHolder item;
    public final boolean forSource;

    public DownloadCallback(TranslationSettingsDialog dialog, String code, NameHolder item, boolean forSource) {
        this.dialog = dialog;
        this.code = code;
        this.item = item;
        this.forSource = forSource;
    }

    @Override
    public void onSuccess() {
        onComplete();
    }

    @Override
    public void onFailure(String message) {
    }

    public void onComplete() {
        MainHandler.handler.post(() -> {
            Runnable timeout = dialog.getPendingRequests().remove(code);
            if (timeout != null) {
                MainHandler.handler.removeCallbacks(timeout);
            }
            dialog.doneLanguages.add(code);
            dialog.setStatus(2, code);
            dialog.setLanguage(item, forSource);
            if (dialog.languageAdapter != null) {
                dialog.languageAdapter.notifyDataSetChanged();
            }
        });
    }
}
