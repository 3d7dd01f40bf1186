package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.aitranslation.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The home's main-thread handler (moved from MessageRouter, kind 2): what 3 shows a toast, what
 * 1001 puts the update download's progress into the update dialog.
 */
public final class UpdateProgressHandler extends Handler {
    public Object target;

    public UpdateProgressHandler(MainActivity target) {
        super(Looper.getMainLooper());
        this.target = target;
    }

    @Override
    public final void handleMessage(Message message) {
                byte[] bArr = {};
                StringFogImpl stringFog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(message, stringFog.decrypt(bArr, new byte[]{}));
                int i = message.what;
                MainActivity mainActivity = (MainActivity) this.target;
                if (i == 3) {
                    Object obj = message.obj;
                    Intrinsics.checkNotNull(obj, stringFog.decrypt(new byte[]{}, new byte[]{}));
                    ToastUtils.INSTANCE.showToastInContext(mainActivity, (String) obj);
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
                        ProgressViewHolder binding = updateInfoDialog.getBinding();
                        if (binding != null) {
                            ProgressBar progressBar = (ProgressBar) binding.pbProgressButtonProgressBar;
                            if (progressBar != null) {
                                progressBar.setProgress(intValue);
                            }
                        }
                    }
                    UpdateInfoDialog updateInfoDialog2 = mainActivity.updateDialog;
                    if (updateInfoDialog2 != null) {
                        ProgressViewHolder binding2 = updateInfoDialog2.getBinding();
                        if (binding2 != null) {
                            TextView percentView = (AppCompatTextView) binding2.tvFragmentUpdateUpdate;
                            if (percentView != null) {
                                percentView.setText(intValue + "%");
                            }
                        }
                    }
                    return;
                }
    }
}
