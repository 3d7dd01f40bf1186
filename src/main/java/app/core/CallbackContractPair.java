/*
 * Couples an activity-result contract with the callback for its result, rejecting null for either.
 */
package app.core;

public final class CallbackContractPair {
    public final ResultCallback2 callback;
    public final ActivityResultContract contract;

    /**
     * Parameters arrive contract first, the reverse of field order.
     */
    public CallbackContractPair(ActivityResultContract contract, ResultCallback2 callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(contract, "contract");
        this.callback = callback;
        this.contract = contract;
    }
}
