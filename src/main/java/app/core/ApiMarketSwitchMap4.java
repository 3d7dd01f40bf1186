/*
 * Builds, at class load, a table mapping each ApiMarket constant's ordinal to a fixed case number,
 * DOMESTIC to 1 and GLOBAL to 2, for switch code to branch on.
 */
package app.core;

import com.torvenix.translation.common.data.network.ApiMarket;

public abstract class ApiMarketSwitchMap4 {
    public static final int[] $SwitchMap$com$joke$translation$common$data$network$ApiMarket;

    static {
        // Sized to the enum so every ordinal has a slot; a constant not set below, or skipped by a
        // NoSuchFieldError catch, keeps 0.
        int[] marketMap = new int[ApiMarket.values().length];
        try {
            marketMap[ApiMarket.DOMESTIC.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            marketMap[ApiMarket.GLOBAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$joke$translation$common$data$network$ApiMarket = marketMap;
        int[] variantMap = new int[LanguageCodes.values().length];
        try {
            variantMap[LanguageCodes.PRIMARY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            variantMap[LanguageCodes.SECONDARY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
