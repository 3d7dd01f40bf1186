package app.core;

import androidx.fragment.app.DialogFragment;

import com.torvenix.aitranslation.MainActivity;
import com.torvenix.translation.common.bean.VersionInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The home update dialog's "next time" (moved from MainActivityCallback, case 0): closes the
 * update dialog.
 */
public final class UpdateLaterAction implements Function1<VersionInfo, Unit> {
    public final MainActivity activity;

    public UpdateLaterAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(VersionInfo element) {
        MainActivity activity = this.activity;
                VersionInfo versionInfo = element;
                byte[] key = {43, 75};
                byte[] prefix = new byte[0];
                Intrinsics.checkNotNullParameter(versionInfo, StringFogDecoder.stringFog.decrypt(key, prefix));
                DialogFragment versionDialog = activity.updateDialog;
                if (versionDialog != null) {
                    versionDialog.dismiss();
                }
                return Unit.INSTANCE;
    }
}
