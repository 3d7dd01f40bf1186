package app.core;

import com.torvenix.translation.common.feature.translation.SelfHostedTranslationLanguagePackRepository;

import kotlin.jvm.functions.Function0;

/**
 * The overlay service's lazy self-hosted language-pack repository (moved from
 * ServiceTaskDispatcher case 15).
 */
public final class OverlayPackRepositoryFactory implements Function0<Object> {
    @Override
    public final Object invoke() {
        Object obj;
        obj = new SelfHostedTranslationLanguagePackRepository();
        return obj;
    }
}
