package app.core;

import android.view.View;

import com.torvenix.aitranslation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** The home's help entry (moved from MainActivityCallback, case 8): opens the help page. */
public final class HelpClick implements Function1<View, Unit> {
    public final MainActivity activity;

    public HelpClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View element) {
        MainActivity activity = this.activity;
                View view5 = element;
                byte[] key = {-63, -30};
                byte[] prefix = new byte[0];
                Intrinsics.checkNotNullParameter(view5, StringFogDecoder.stringFog.decrypt(key, prefix));
                activity.startActivity(ProfileHelpIntentFactory.INSTANCE.createHelpIntent(activity));
                return Unit.INSTANCE;
    }
}
