/*
 * Builds a lookup from ApiMarket ordinals to small case numbers, 1 for DOMESTIC and 2 for GLOBAL,
 * so a switch can branch on a plain int; any other constant keeps 0.
 */
package app.core;

import com.torvenix.translation.common.data.network.ApiMarket;

// Maps each ApiMarket constant to its switch case label.
public abstract class ApiMarketSwitchMap {

    public static final int[] $SwitchMap$com$joke$translation$common$data$network$ApiMarket;

    static {
        int[] caseLabels = new int[ApiMarket.values().length];
        // Each store sits in its own try, so a constant missing at run time leaves its slot at 0
        // while the other still gets filled.
        try {
            caseLabels[ApiMarket.DOMESTIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseLabels[ApiMarket.GLOBAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$joke$translation$common$data$network$ApiMarket = caseLabels;
    }
}
