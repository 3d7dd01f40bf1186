package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.github.megatronking.stringfog.xor.StringFogImpl;
import com.torvenix.aitranslation.MainActivity;
import com.torvenix.translation.common.feature.translation.ScreenTranslationGuideActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** The home's overlay-permission guide entry (moved from MainActivityCallback, case 12): opens ScreenTranslationGuideActivity. */
public final class ScreenGuideClick implements Function1<View, Unit> {
    public final MainActivity activity;

    public ScreenGuideClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View element) {
        MainActivity activity = this.activity;
                View view9 = element;
                byte[] key = {-71, 121};
                StringFogImpl fog = StringFogDecoder.stringFog;
                Intrinsics.checkNotNullParameter(view9, fog.decrypt(key, new byte[0]));
                ScreenTranslationController splashController2 = activity.splashController;
                if (splashController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(fog.decrypt(new byte[]{}, new byte[]{}));
                    throw null;
                }
                byte[] contextKey = {};
                String contextName = StringFogDecoder.stringFog.decrypt(contextKey, new byte[0]);
                Context context2 = splashController2.context;
                Intrinsics.checkNotNullParameter(context2, contextName);
                context2.startActivity(new Intent(context2, ScreenTranslationGuideActivity.class));
                return Unit.INSTANCE;
    }
}
