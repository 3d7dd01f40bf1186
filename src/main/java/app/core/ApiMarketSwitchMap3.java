/*
 * Builds a lookup from each ApiMarket ordinal to a switch index: DOMESTIC gives 1, GLOBAL gives 2,
 * and any other constant keeps the default 0.
 */
package app.core;

import com.torvenix.translation.common.data.network.ApiMarket;

public abstract class ApiMarketSwitchMap3 {
    public static final int[] $SwitchMap$com$joke$translation$common$data$network$ApiMarket;

    static {
        int[] mapping = new int[ApiMarket.values().length];
        // A missing enum constant raises NoSuchFieldError, which is swallowed so that slot stays 0
        // instead of failing class initialization.
        try {
            mapping[ApiMarket.DOMESTIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ApiMarket.GLOBAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$joke$translation$common$data$network$ApiMarket = mapping;
    }
}
