package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The options of the image translation that the home's launcher last started (process-wide, set before the screen opens). */
public final class TranslationSession {
    public static boolean isGlobalMarket;
    public static Object sourceConfig;
    public static Function1 translationOptions;
    public static TranslatorConfig config;
    public static Function0 skipCondition;
    public static Function0 fallbackCondition;

    private TranslationSession() {
    }
}
