package app.core;

import com.tencent.mmkv.MMKV;

import app.core.Cn;
import app.core.aA;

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
        DomesticRegion realtimeMode = loadRealtimeMode();
        DomesticRegion singleMode = loadSingleMode();
        DomesticRegion ai = DomesticRegion.AI;
        if (realtimeMode == ai || singleMode == ai) {
            if (realtimeMode == ai) realtimeMode = DomesticRegion.OFFLINE;
            if (singleMode == ai) singleMode = DomesticRegion.OFFLINE;
            int alpha = loadBackgroundAlpha();
            aA.e(realtimeMode, "realtimeMode");
            aA.e(singleMode, "singleMode");
            MMKV mmkv = KvStore2.mmkv;
            KvStore2.putInt(realtimeMode.ordinal(), "domestic_translator_realtime_mode");
            KvStore2.putInt(singleMode.ordinal(), "domestic_translator_single_mode");
            KvStore2.putInt(MathUtils.clamp(alpha, 0, 100), "domestic_translator_result_background_alpha");
        }
    }

    /** Realtime mode by stored ordinal, OFFLINE when out of range. */
    public static DomesticRegion loadRealtimeMode() {
        Integer o = KvStore2.getInt("domestic_translator_realtime_mode");
        int ord = o != null ? o : 0;
        Cn e = DomesticRegion.ENTRIES;
        return (ord >= 0 && ord < e.h())
                ? (DomesticRegion) e.get(ord)
                : DomesticRegion.OFFLINE;
    }

    /** Single mode by stored ordinal, OFFLINE when out of range. */
    public static DomesticRegion loadSingleMode() {
        Integer o = KvStore2.getInt("domestic_translator_single_mode");
        int ord = o != null ? o : 0;
        Cn e = DomesticRegion.ENTRIES;
        return (ord >= 0 && ord < e.h())
                ? (DomesticRegion) e.get(ord)
                : DomesticRegion.OFFLINE;
    }

    /** Background alpha: default 40, clamped 0-100. */
    public static int loadBackgroundAlpha() {
        MMKV mmkv = KvStore2.mmkv;
        if (mmkv != null && mmkv.b("domestic_translator_result_background_alpha")) {
            Integer o = KvStore2.getInt("domestic_translator_result_background_alpha");
            return MathUtils.clamp(o != null ? o : 40, 0, 100);
        }
        return 40;
    }

}
