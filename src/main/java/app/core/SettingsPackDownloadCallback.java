package app.core;

import android.os.Handler;
import android.os.Looper;

import com.torvenix.translation.common.feature.translation.TranslatorSettingsDialogActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The end of a pack download started from the settings screen's picker, handed to the main thread. */
public final class SettingsPackDownloadCallback implements Function1<Object, Unit> {
    public final TranslatorSettingsDialogActivity activity;
    public final LanguagePair language;

    public SettingsPackDownloadCallback(TranslatorSettingsDialogActivity activity, LanguagePair language) {
        this.activity = activity;
        this.language = language;
    }

    @Override
    public final Unit invoke(Object success) {
        new Handler(Looper.getMainLooper()).post(new SettingsPackResultTask(Boolean.TRUE.equals(success), activity, language));
        return Unit.INSTANCE;
    }
}
