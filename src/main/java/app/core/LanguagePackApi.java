package app.core;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The language-model provider backed by ML Kit's model manager: starts a language's model
 * download (callback gets true once it is installed), reads the installed models, tells a
 * language's state and publishes the set of installed language codes.
 */
public interface LanguagePackApi {

    void startDownload(Context context, LanguagePair language, Function1<Boolean, ?> callback);

    void initialize(Context context);

    PackStatus getDownloadState(LanguagePair language);

    StateFlow getInstalledLanguagesFlow();
}
