/*
 * A Handler whose mode picks how messages are handled; only mode 0 does anything. In that mode it
 * routes dialog button clicks and dismiss requests, and target must hold a WeakReference to the
 * dialog.
 */
package app.core;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.megatronking.stringfog.xor.StringFogImpl;

import java.lang.ref.WeakReference;

public final class MessageRouter extends Handler {
    public static final int DEFAULT_WHAT;

    public final int mode;
    public Object target;

    static {
        DEFAULT_WHAT = 0;
    }

    public MessageRouter(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0: {
                int what = message.what;
                // what -3, -2 and -1 are the DialogInterface button ids (neutral, negative,
                // positive). obj must be the OnClickListener, which gets the dialog from target,
                // or null once the dialog is collected.
                if (what != -3 && what != -2 && what != -1) {
                    // For what 1, obj must be the dialog itself. Any other what is ignored.
                    if (what == 1) {
                        ((DialogInterface) message.obj).dismiss();
                        return;
                    }
                    return;
                }
                ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                return;
            }
        }
    }
}
