package app.core;

/**
 * Modes of the sync-translate side. IntervalController.mode holds the polling mode (HUAWEI devices poll
 * on their own threshold) or, once TranslatorManager has set up the translator, the engine mode
 * (PRIMARY where the device supports the on-device models, else SECONDARY); TextSyncTranslator
 * starts in AUTO. The ids of the two translation engines (domestic cloud, overseas on-device) are
 * the int constants.
 */
public enum LanguageCodes {
    DEFAULT,
    HUAWEI,
    AUTO,
    PRIMARY,
    SECONDARY;

    public static final int domestic = 0;
    public static final int overseas = 1;
}
