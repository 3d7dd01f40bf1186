package app.core;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.aitranslation.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** The home's image-translation entry (moved from MainActivityCallback, case 13): the launcher picks an image from the gallery, behind its unlock prompt. */
public final class ImageTranslateClick implements Function1<View, Unit> {
    public final MainActivity activity;

    public ImageTranslateClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View element) {
        MainActivity activity = this.activity;
                View view10 = element;
                byte[] key = {-103, -11};
                StringFogImpl fog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view10, fog.decrypt(key, new byte[0]));
                AppConfig.track(activity, HomeEvents.imageTranslate);
                TranslationLauncher translationLauncher = activity.importedAppsController;
                if (translationLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(fog.decrypt(new byte[]{}, new byte[]{}));
                    throw null;
                }
                LanguagePair sourceLanguage = activity.getTabController().sourceLanguage;
                LanguagePair targetLanguage = activity.getTabController().targetLanguage;
                byte[] languageKey = {};
                StringFogImpl stringFogImpl4 = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(sourceLanguage, stringFogImpl4.decrypt(languageKey, new byte[0]));
                Intrinsics.checkNotNullParameter(targetLanguage, stringFogImpl4.decrypt(new byte[]{}, new byte[0]));
                ButtonType buttonType = ButtonType.AD;
                translationLauncher.sourceLanguage = sourceLanguage;
                translationLauncher.targetLanguage = targetLanguage;
                translationLauncher.pendingAction = buttonType;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(translationLauncher.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenTranslationPrompter(translationLauncher, buttonType, null));
                return Unit.INSTANCE;
    }
}
