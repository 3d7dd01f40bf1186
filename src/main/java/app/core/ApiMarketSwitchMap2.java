/*
 * Builds, once at class load, a lookup from ApiMarket ordinals to small case numbers, DOMESTIC
 * giving 1 and GLOBAL giving 2, for switching over ApiMarket values.
 */
package app.core;

import com.torvenix.translation.common.data.network.ApiMarket;

public abstract class ApiMarketSwitchMap2 {
    public static final int[] $SwitchMap$com$joke$translation$common$data$network$ApiMarket;

    static {
        // Sized by the constant count so every ordinal indexes safely; any other constant, or one
        // missing at run time, keeps slot 0.
        int[] iArr = new int[ApiMarket.values().length];
        try {
            iArr[ApiMarket.DOMESTIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ApiMarket.GLOBAL.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$com$joke$translation$common$data$network$ApiMarket = iArr;
    }
}
