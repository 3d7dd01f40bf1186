package app.core;

import android.util.Log;
import android.widget.Toast;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.aitranslation.MainActivity;
import com.torvenix.aitranslation.ZgTranslationApplication;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.bean.VersionInfo;
import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

import java.io.File;

public final class ActivityActionHandler implements SuspendFunction1 {
    public final int mode;
    public final boolean isSource;

    public final BaseActivity target;

    public ActivityActionHandler(TranslatorSettingsDialogActivity translatorSettingsDialogActivity, boolean isSource) {
        this.mode = 1;
        this.target = translatorSettingsDialogActivity;
        this.isSource = isSource;
    }

    public ActivityActionHandler(boolean isSource, MainActivity mainActivity) {
        this.mode = 0;
        this.isSource = isSource;
        this.target = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean isSource = this.isSource;
        BaseActivity target = this.target;
        switch (this.mode) {
            case 0: {
                VersionInfo versionInfo = (VersionInfo) obj;
                String mainTag = MainActivity.TAG;
                byte[] nameBytes = new byte[]{(byte) 252, (byte) 32};
                StringFogImpl stringFogImpl = UpdateStringFog.INSTANCE;
                Intrinsics.checkNotNullParameter(versionInfo, stringFogImpl.decrypt(nameBytes, new byte[]{}));
                MainActivity mainActivity = (MainActivity) target;
                if (isSource) {
                    ZgTranslationApplication application = ZgTranslationApplication.instance;
                    File externalCacheDir = AppContextHolder.get().getExternalCacheDir();
                    String dirPath = PathUtils.join(externalCacheDir != null ? externalCacheDir.getAbsolutePath() : null, "");
                    File dir = new File(dirPath);
                    if (!dir.exists() && dir.mkdirs()) {
                        Log.d("DownloadTask", "create file dir success");
                    }
                    String fileName = stringFogImpl.decrypt(new byte[]{}, new byte[]{});
                    mainActivity.installApk(new File(dirPath, fileName));
                } else {
                    MainActivity.retryUpdateDownload(14, mainActivity, versionInfo, false);
                }

                return unit;
            }
            // default (mode 1): the translator settings screen's language rows, moved to SettingsLanguageAction
        }
    }
}
