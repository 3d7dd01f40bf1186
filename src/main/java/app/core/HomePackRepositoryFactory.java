package app.core;

import com.torvenix.aitranslation.MainActivity;
import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;

import kotlin.jvm.functions.Function0;

/**
 * The home screen's lazy self-hosted language-pack repository, the one TranslationLauncher takes
 * (moved from ServiceTaskDispatcher case 11).
 */
public final class HomePackRepositoryFactory implements Function0<Object> {
    @Override
    public final Object invoke() {
        Object obj;
        final String tag = MainActivity.TAG;
        obj = new SelfHostedTranslationLanguagePackRepository();
        return obj;
    }
}
