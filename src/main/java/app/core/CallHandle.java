package app.core;

import okhttp3.Call;

/** A download call that can be cancelled. */
public final class CallHandle {

    public final Call call;

    public CallHandle(Call call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }
}
