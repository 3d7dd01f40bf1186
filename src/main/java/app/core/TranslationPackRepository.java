package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The app's language-pack provider for on-device translation: makes a language's pack ready
 * (onReady gets true when it is), tells its state, and publishes the set of installed language
 * codes.
 */
public interface TranslationPackRepository {

    void ensureDownloaded(Context context, LanguagePair language, Function1<Boolean, ?> onReady);

    void removeStalePacks(Context context);

    boolean isAvailable(LanguagePair language);

    PackStatus getPackStatus(LanguagePair language);

    StateFlow getPackStateFlow();
}
