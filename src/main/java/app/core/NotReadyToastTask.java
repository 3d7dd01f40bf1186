package app.core;

import android.app.Activity;
import android.widget.Toast;

import com.torvenix.qingyi.R;

/** Says that the translator is not ready yet, when the floating button is clicked too early. */
public final class NotReadyToastTask implements Runnable {

    public final FloatTranslateView view;
    public final Activity activity;

    public NotReadyToastTask(FloatTranslateView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, LocaleStrings.getLocalizedString("", R.string.sync_translate_error_system_not_initialized), Toast.LENGTH_SHORT).show();
    }
}
