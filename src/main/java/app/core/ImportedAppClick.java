package app.core;

import com.torvenix.aitranslation.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** A tap on one of the home's imported apps (moved from MainActivityCallback, case 2): starts the app in the sandbox. */
public final class ImportedAppClick implements Function1<Object, Unit> {
    public final MainActivity activity;

    public ImportedAppClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object element) {
        MainActivity activity = this.activity;
                ImportedAppItem appItem = (ImportedAppItem) element;
                byte[] key = {5, -101};
                byte[] prefix = new byte[0];
                Intrinsics.checkNotNullParameter(appItem, StringFogDecoder.stringFog.decrypt(key, prefix));
                activity.onAppSelected(appItem, true);
                return Unit.INSTANCE;
    }
}
