/*
 * Starts the activity's search when the keyboard's search action fires or a hardware Enter key is
 * released in the attached text field.
 */
package app.core;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.torvenix.translation.common.feature.home.ImportLocalAppActivity;

public final class ImportEditorActionListener implements TextView.OnEditorActionListener {
    public final ImportLocalAppActivity activity;
    public ImportEditorActionListener(ImportLocalAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int mode = ImportLocalAppActivity.mode;
        boolean actionSearch = false;
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            actionSearch = true;
        }
        // Returning true consumes the event; Enter key presses and any other action return false
        // so default handling goes on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionSearch) {
            activity.search();
            return true;
        }
        return false;
    }
}
