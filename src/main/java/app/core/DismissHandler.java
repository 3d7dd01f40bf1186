/*
 * A dialog dismiss listener whose action depends on kind, with target and payload cast to the
 * types that kind expects.
 */
package app.core;

import android.content.DialogInterface;

import com.torvenix.aitranslation.MainActivity;
import com.torvenix.aitranslation.SplashActivity;
import com.torvenix.translation.common.feature.ui.LoginActivity;

public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DismissHandler(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onDismiss(DialogInterface di) {
        Object payload = this.payload;
        Object target = this.target;
        // Kind 1 and every kind other than 2 clear a stored dialog reference; kind 2 runs a
        // callback. A target or payload of the wrong type fails with ClassCastException.
        switch (this.kind) {
            case 1:
                LoginActivity activity2 = (LoginActivity) target;
                // The field is cleared only while it still points at this dialog, so a dialog
                // stored afterwards is not dropped.
                if (activity2.secondaryDialog == (UpdateDialog) payload) {
                    activity2.secondaryDialog = null;
                }
                break;
            case 2:
                String tag = MainActivity.TAG;
                // The callback runs only when the click state has not been marked handled.
                if (!((ClickState) target).handled) {
                    ((DialogAction) payload).callback.invoke();
                }
                break;
            default:
                SplashActivity activity3 = (SplashActivity) target;
                if (activity3.privacyDialog == (UpdateDialog) payload) {
                    activity3.privacyDialog = null;
                }
                break;
        }
    }
}
