package app.core;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.aitranslation.MainActivity;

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
                if (what != -3 && what != -2 && what != -1) {
                    if (what == 1) {
                        ((DialogInterface) message.obj).dismiss();
                        return;
                    }
                    return;
                }
                ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) this.target).get(), message.what);
                return;
            }
            default: {
                byte[] bArr = {};
                StringFogImpl stringFog = Cipher2.impl;
                Intrinsics.checkNotNullParameter(message, stringFog.decrypt(bArr, new byte[]{}));
                int i = message.what;
                MainActivity mainActivity = (MainActivity) this.target;
                if (i == 3) {
                    Object obj = message.obj;
                    Intrinsics.checkNotNull(obj, stringFog.decrypt(new byte[]{}, new byte[]{}));
                    ToastUtils.showToastInContext(mainActivity, (String) obj);
                    return;
                } else {
                    if (i != 1001 || mainActivity == null) {
                        return;
                    }
                    Object obj2 = message.obj;
                    Intrinsics.checkNotNullExpressionValue(obj2, stringFog.decrypt(new byte[]{}, new byte[]{}));
                    stringFog.decrypt(new byte[]{}, new byte[]{});
                    int intValue = ((Integer) obj2).intValue();
                    UpdateInfoDialog updateInfoDialog = mainActivity.updateDialog;
                    if (updateInfoDialog != null) {
                        DialogBinding binding = updateInfoDialog.binding;
                        if (binding != null) {
                            ProgressBar progressBar = (ProgressBar) binding.progressView;
                            if (progressBar != null) {
                                progressBar.setProgress(intValue);
                            }
                        }
                    }
                    UpdateInfoDialog updateInfoDialog2 = mainActivity.updateDialog;
                    if (updateInfoDialog2 != null) {
                        DialogBinding binding2 = updateInfoDialog2.binding;
                        if (binding2 != null) {
                            TextView percentView = (AppCompatTextView) binding2.percentView;
                            if (percentView != null) {
                                percentView.setText(intValue + "%");
                            }
                        }
                    }
                    return;
                }
            }
        }
    }
}
