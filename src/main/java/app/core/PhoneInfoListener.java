/*
 * Receives the SDK's phone-info callback and writes the status code and result text to the info
 * log, changing no state.
 */
package app.core;

import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the phone-info status reported by the Shanyan SDK.
 */
public final class PhoneInfoListener implements GetPhoneInfoListener {

    @Override
    public final void getPhoneInfoStatus(int code, String result) {
        // A null result throws at this check before anything is logged.
        Intrinsics.checkNotNullParameter(result, StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]));
        Log.i(StringFogDecoder.stringFog.decrypt(new byte[0], new byte[0]), "code1=" + code + " result1=" + result);
    }
}
