package app.core;

import android.util.Log;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.aitranslation.MainActivity;
import com.torvenix.translation.common.bean.VersionInfo;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The update dialog's confirm on the home (moved from ActivityActionHandler, kind 0): installs the
 * package already downloaded (isSource), or downloads it again.
 */
public final class UpdateConfirmAction implements Function1<VersionInfo, Unit> {
    public final boolean isSource;
    public final MainActivity target;

    public UpdateConfirmAction(boolean isSource, MainActivity mainActivity) {
        this.isSource = isSource;
        this.target = mainActivity;
    }

    @Override
    public final Unit invoke(VersionInfo obj) {
        boolean isSource = this.isSource;
        MainActivity target = this.target;
                VersionInfo versionInfo = obj;
                byte[] nameBytes = new byte[]{(byte) 252, (byte) 32};
                StringFogImpl stringFogImpl = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(versionInfo, stringFogImpl.decrypt(nameBytes, new byte[]{}));
                MainActivity mainActivity = target;
                if (isSource) {
                    File externalCacheDir = AppContextHolder.get().getExternalCacheDir();
                    String dirPath = Intrinsics.stringPlus(externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null, "");
                    File dir = new File(dirPath);
                    if (!dir.exists() && dir.mkdirs()) {
                        Log.d("DownloadTask", "create file dir success");
                    }
                    String fileName = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
                    mainActivity.installApk(new File(dirPath, fileName));
                } else {
                    MainActivity.retryUpdateDownload(14, mainActivity, versionInfo, false);
                }

                return Unit.INSTANCE;
    }
}
