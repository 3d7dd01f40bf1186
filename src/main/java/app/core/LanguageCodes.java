package app.core;

/**
 * Constants of the sync-translate side: the polling modes of TickCounter (HUAWEI devices poll
 * on their own threshold) and the ids of the two translation engines (domestic cloud, overseas
 * on-device).
 */
public final class LanguageCodes {

    public static final int DEFAULT = 0;
    public static final int HUAWEI = 1;

    public static final int domestic = 0;
    public static final int overseas = 1;

    private LanguageCodes() {
    }
}
