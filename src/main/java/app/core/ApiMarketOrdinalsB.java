/*
 * Builds a second, identical lookup from ApiMarket ordinals to case numbers: DOMESTIC maps to 1,
 * GLOBAL to 2, and anything else stays 0.
 */
package app.core;

import com.torvenix.translation.common.data.network.ApiMarket;

public abstract class ApiMarketOrdinalsB {
    // Maps each ApiMarket ordinal to its switch case number
    public static final int[] $SwitchMap$com$joke$translation$common$data$network$ApiMarket;

    static {
        int[] ordinals = new int[ApiMarket.values().length];
        // The separate try blocks keep one missing constant from stopping the other slot being
        // filled.
        try {
            ordinals[ApiMarket.DOMESTIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ApiMarket.GLOBAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$joke$translation$common$data$network$ApiMarket = ordinals;
    }
}
