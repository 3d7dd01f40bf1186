package app.core;

import android.content.Intent;
import android.view.View;

import com.torvenix.aitranslation.MainActivity;
import com.torvenix.translation.common.feature.home.ImportLocalAppActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** The home's import-local-app entry (moved from MainActivityCallback, case 9): opens ImportLocalAppActivity. */
public final class ImportLocalAppClick implements Function1<View, Unit> {
    public final MainActivity activity;

    public ImportLocalAppClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View element) {
        MainActivity activity = this.activity;
                View view6 = element;
                byte[] key = {4, -51};
                byte[] prefix = new byte[0];
                Intrinsics.checkNotNullParameter(view6, StringFogDecoder.stringFog.decrypt(key, prefix));
                Intrinsics.checkNotNullParameter(activity, "context");
                activity.startActivity(new Intent(activity, ImportLocalAppActivity.class));
                AppConfig.track(activity, HomeEvents.importLocalApp);
                return Unit.INSTANCE;
    }
}
