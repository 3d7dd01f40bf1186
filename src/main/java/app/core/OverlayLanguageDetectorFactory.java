package app.core;

import kotlin.jvm.functions.Function0;

/**
 * The overlay service's lazy language detector, which names the language of a screenshot's text
 * when the source language is AUTO (moved from ServiceTaskDispatcher case 14).
 */
public final class OverlayLanguageDetectorFactory implements Function0<Object> {
    @Override
    public final Object invoke() {
        Object obj;
        obj = new LanguageDetector();
        return obj;
    }
}
