package app.core;

import android.widget.Toast;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.qingyi.R;
import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;


public final class ActivityActionHandler implements SuspendFunction1 {
    public final int mode;
    public final boolean isSource;

    public final BaseActivity target;

    public ActivityActionHandler(TranslatorSettingsDialogActivity translatorSettingsDialogActivity, boolean isSource) {
        this.mode = 1;
        this.target = translatorSettingsDialogActivity;
        this.isSource = isSource;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        boolean isSource = this.isSource;
        BaseActivity target = this.target;
        switch (this.mode) {
            // default (mode 1): the translator settings screen's language rows, moved to SettingsLanguageAction
        }
    }
}
