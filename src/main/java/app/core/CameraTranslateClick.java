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

/** The home's camera-translation entry (moved from MainActivityCallback, case 14): the launcher takes a picture, behind its unlock prompt. */
public final class CameraTranslateClick implements Function1<View, Unit> {
    public final MainActivity activity;

    public CameraTranslateClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View element) {
        MainActivity activity = this.activity;
                View view11 = element;
                byte[] key = {113, -24};
                StringFogImpl fog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view11, fog.decrypt(key, new byte[0]));
                AppConfig.track(activity, HomeEvents.cameraTranslate);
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
                ButtonType buttonType = ButtonType.MEMBER;
                translationLauncher.sourceLanguage = sourceLanguage;
                translationLauncher.targetLanguage = targetLanguage;
                translationLauncher.pendingAction = buttonType;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(translationLauncher.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenTranslationPrompter(translationLauncher, buttonType, null));
                return Unit.INSTANCE;
    }
}
