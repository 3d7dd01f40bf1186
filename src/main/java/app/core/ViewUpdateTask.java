package app.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;

/**
 * Layout and clean-up steps of the translation settings dialog, run after its views settle:
 * kind 0 (the guest came back with the dialog open) and 5 (a tab switched, the dialog started) fit
 * the two scroll areas into half the screen; 1 closes the dialog; 3 hides the keyboard.
 */
public final class ViewUpdateTask implements Runnable {

    public final TranslationSettingsDialog dialog;
    public final int kind;

    public ViewUpdateTask(TranslationSettingsDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                dialog.dismiss();
                return;
            case 3: {
                InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(dialog.getRootView().getWindowToken(), 0);
                }
                return;
            }
            default: {
                if (kind == 0) {
                    dialog.refreshRadioStates();
                }
                int maxHeight = dialog.getContext().getResources().getDisplayMetrics().heightPixels / 2;
                fit(dialog.translationScroll, maxHeight);
                fit(dialog.displayScroll, maxHeight);
            }
        }
    }

    private static void fit(ScrollView scrollView, int maxHeight) {
        int content = scrollView.getChildCount() > 0 ? scrollView.getChildAt(0).getHeight() : 0;
        TranslationSettingsDialog.Companion.setScrollHeight(scrollView, content > maxHeight ? maxHeight : -2);
    }
}
