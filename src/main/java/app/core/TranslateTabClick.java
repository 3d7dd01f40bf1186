package app.core;

import android.view.View;

import com.torvenix.aitranslation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** The home's translation tab click (moved from MainActivityCallback, case 5): shows the translation tab. */
public final class TranslateTabClick implements Function1<View, Unit> {
    public final MainActivity activity;

    public TranslateTabClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View element) {
        MainActivity activity = this.activity;
                View view2 = element;
                byte[] key = {82, 116};
                byte[] prefix = new byte[0];
                Intrinsics.checkNotNullParameter(view2, StringFogDecoder.stringFog.decrypt(key, prefix));
                activity.showTranslateTab();
                return Unit.INSTANCE;
    }
}
