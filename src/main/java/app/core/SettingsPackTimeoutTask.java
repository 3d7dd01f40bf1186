package app.core;

import android.widget.Toast;

/**
 * A language-pack download the settings dialog started has not finished within its time: the
 * language goes back to "not downloaded". Stands for TimeoutTask(5, dialog, code, name, flag).
 */
public final class SettingsPackTimeoutTask implements Runnable {

    public final TranslationSettingsDialog dialog;
    public final String code;
    public final String name;
    public final boolean quiet;

    public SettingsPackTimeoutTask(TranslationSettingsDialog dialog, String code, String name, boolean quiet) {
        this.dialog = dialog;
        this.code = code;
        this.name = name;
        this.quiet = quiet;
    }

    @Override
    public void run() {
        dialog.getPendingRequests().remove(code);
        dialog.setStatus(0, code);
        if (dialog.languageAdapter != null) {
            dialog.languageAdapter.notifyDataSetChanged();
        }
        if (!quiet && dialog.isShowing()) {
            Toast.makeText(dialog.getContext(), name, Toast.LENGTH_SHORT).show();
        }
    }
}
