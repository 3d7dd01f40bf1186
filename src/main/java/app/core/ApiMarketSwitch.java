/*
 * Builds a lookup table from each ApiMarket constant's ordinal to a switch label: DOMESTIC gets 1
 * and GLOBAL gets 2. Each assignment catches NoSuchFieldError, so a missing constant leaves its
 * slot at 0 instead of failing class setup.
 */
package app.core;

import com.torvenix.translation.common.data.network.ApiMarket;

// Maps ApiMarket constants to switch case labels.
public abstract class ApiMarketSwitch {
    public static final int[] $SwitchMap$com$joke$translation$common$data$network$ApiMarket;

    static {
        int[] is = new int[ApiMarket.values().length];
        try {
            is[ApiMarket.DOMESTIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ApiMarket.GLOBAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$joke$translation$common$data$network$ApiMarket = is;
    }
}
