package app.core;

import android.view.View;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.aitranslation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** The home's single screen-translation entry (moved from MainActivityCallback, case 11): starts one translation of the screen through the home's screen-translation controller. */
public final class SingleTranslateClick implements Function1<View, Unit> {
    public final MainActivity activity;

    public SingleTranslateClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View element) {
        MainActivity activity = this.activity;
                View view8 = element;
                byte[] key = {116, 70};
                StringFogImpl fog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view8, fog.decrypt(key, new byte[0]));
                AppConfig.track(activity, HomeEvents.singleTranslate);
                ScreenTranslationController splashController = activity.splashController;
                if (splashController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(fog.decrypt(new byte[]{}, new byte[]{}));
                    throw null;
                }
                LanguagePair sourceLanguage = activity.getTabController().sourceLanguage;
                LanguagePair targetLanguage = activity.getTabController().targetLanguage;
                byte[] languageKey = {};
                StringFogImpl stringFogImpl3 = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(sourceLanguage, stringFogImpl3.decrypt(languageKey, new byte[0]));
                Intrinsics.checkNotNullParameter(targetLanguage, stringFogImpl3.decrypt(new byte[]{}, new byte[0]));
                splashController.startTranslation(ScanMode.SINGLE_SHOT, sourceLanguage, targetLanguage);
                return Unit.INSTANCE;
    }
}
