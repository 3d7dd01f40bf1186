/*
 * Builds a lookup table from ApiMarket ordinals to small case numbers, DOMESTIC to 1 and GLOBAL to
 * 2, for switches over the enum.
 */
package app.core;

import com.torvenix.translation.common.data.network.ApiMarket;

public abstract class ApiMarketOrdinals {
    public static final int[] $SwitchMap$com$joke$translation$common$data$network$ApiMarket;

    static {
        int[] ordinals = new int[ApiMarket.values().length];
        // Each entry sits in its own try, so if a constant is absent at run time its slot stays 0
        // and the other entry is still filled.
        try {
            ordinals[ApiMarket.DOMESTIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ApiMarket.GLOBAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$joke$translation$common$data$network$ApiMarket = ordinals;
    }
}
