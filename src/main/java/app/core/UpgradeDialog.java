package app.core;

import android.app.Activity;
import android.app.AlertDialog;

import com.torvenix.qingyi.R;

/**
 * Offers membership when a member-only engine is chosen: its message (from the member tip config),
 * confirm (go to the member page) and cancel (open the app).
 */
public final class UpgradeDialog {

    public final Activity activity;
    public int type;
    public String message;
    public Runnable onConfirm;
    public Runnable onCancel;

    private UpgradeDialog(Activity activity) {
        this.activity = activity;
    }

    public static UpgradeDialog create(Activity activity) {
        return new UpgradeDialog(activity);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(LocaleStrings.getLocalizedString("", R.string.sync_translate_renew_vip), (d, w) -> {
                    if (onConfirm != null) onConfirm.run();
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (onCancel != null) onCancel.run();
                })
                .show();
    }
}
