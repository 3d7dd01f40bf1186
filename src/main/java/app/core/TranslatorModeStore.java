package app.core;

import com.tencent.mmkv.MMKV;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * Stored translator modes and result background alpha.
 */
public abstract class TranslatorModeStore {

    /**
     * Does nothing when {@code mustPersistMode} is true. Otherwise, when either stored mode is AI,
     * stores OFFLINE in its place and stores the background alpha clamped to 0-100.
     */
    public static void persistModes(boolean mustPersistMode) {
        if (mustPersistMode) return;
        DomesticTranslatorMode realtimeMode = loadRealtimeMode();
        DomesticTranslatorMode singleMode = loadSingleMode();
        DomesticTranslatorMode ai = DomesticTranslatorMode.AI;
        if (realtimeMode == ai || singleMode == ai) {
            if (realtimeMode == ai) realtimeMode = DomesticTranslatorMode.OFFLINE;
            if (singleMode == ai) singleMode = DomesticTranslatorMode.OFFLINE;
            int alpha = loadBackgroundAlpha();
            Intrinsics.checkNotNullParameter(realtimeMode, "realtimeMode");
            Intrinsics.checkNotNullParameter(singleMode, "singleMode");
            KvStore2.put(realtimeMode.ordinal(), "domestic_translator_realtime_mode");
            KvStore2.put(singleMode.ordinal(), "domestic_translator_single_mode");
            KvStore2.put(RangesKt.coerceIn(alpha, 0, 100), "domestic_translator_result_background_alpha");
        }
    }

    /** Realtime mode by stored ordinal, OFFLINE when out of range. */
    public static DomesticTranslatorMode loadRealtimeMode() {
        Integer o = KvStore2.getInt("domestic_translator_realtime_mode");
        int ord = o != null ? o : 0;
        EnumEntries e = DomesticTranslatorMode.getEntries();
        return (ord >= 0 && ord < e.size())
                ? (DomesticTranslatorMode) e.get(ord)
                : DomesticTranslatorMode.OFFLINE;
    }

    /** Single mode by stored ordinal, OFFLINE when out of range. */
    public static DomesticTranslatorMode loadSingleMode() {
        Integer o = KvStore2.getInt("domestic_translator_single_mode");
        int ord = o != null ? o : 0;
        EnumEntries e = DomesticTranslatorMode.getEntries();
        return (ord >= 0 && ord < e.size())
                ? (DomesticTranslatorMode) e.get(ord)
                : DomesticTranslatorMode.OFFLINE;
    }

    /** Background alpha: default 40, clamped 0-100. */
    public static int loadBackgroundAlpha() {
        MMKV mmkv = KvStore2.mmkv;
        if (mmkv != null && mmkv.containsKey("domestic_translator_result_background_alpha")) {
            Integer o = KvStore2.getInt("domestic_translator_result_background_alpha");
            return RangesKt.coerceIn(o != null ? o : 40, 0, 100);
        }
        return 40;
    }

}
