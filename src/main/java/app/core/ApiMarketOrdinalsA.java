/*
 * Builds a lookup from each ApiMarket ordinal to a fixed case number for switch statements:
 * DOMESTIC maps to 1 and GLOBAL to 2, and any other constant keeps 0.
 */
package app.core;

import com.torvenix.translation.common.data.network.ApiMarket;

public abstract class ApiMarketOrdinalsA {
    // Maps each ApiMarket ordinal to its switch case number
    public static final int[] $SwitchMap$com$joke$translation$common$data$network$ApiMarket;

    static {
        int[] ordinals = new int[ApiMarket.values().length];
        // Each assignment has its own try, so a constant absent at run time leaves its slot 0
        // instead of failing class initialization.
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
