package app.core;

import android.view.View;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.aitranslation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** The home's realtime screen-translation entry (moved from MainActivityCallback, case 10): starts live translation of the screen through the home's screen-translation controller. */
public final class RealtimeTranslateClick implements Function1<View, Unit> {
    public final MainActivity activity;

    public RealtimeTranslateClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View element) {
        MainActivity activity = this.activity;
                View view7 = element;
                byte[] key = {-64, 25};
                StringFogImpl fog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view7, fog.decrypt(key, new byte[0]));
                AppConfig.track(activity, HomeEvents.realtimeTranslate);
                ScreenTranslationController splashController = activity.splashController;
                if (splashController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(fog.decrypt(new byte[]{}, new byte[]{}));
                    throw null;
                }
                LanguagePair sourceLanguage = activity.getTabController().sourceLanguage;
                LanguagePair targetLanguage = activity.getTabController().targetLanguage;
                byte[] languageKey = {};
                StringFogImpl stringFogImpl2 = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(sourceLanguage, stringFogImpl2.decrypt(languageKey, new byte[0]));
                Intrinsics.checkNotNullParameter(targetLanguage, stringFogImpl2.decrypt(new byte[]{}, new byte[0]));
                splashController.startTranslation(ScanMode.LIVE, sourceLanguage, targetLanguage);
                return Unit.INSTANCE;
    }
}
