package app.core;

import android.util.Log;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;

import app.core.aA;

/**
 * Logs the phone-info status reported by the Shanyan SDK.
 */
public final class PhoneInfoListener implements GetPhoneInfoListener {

    @Override
    public final void getPhoneInfoStatus(int code, String result) {
        aA.e(result, Cipher2.stringFog.decrypt(new byte[0], new byte[0]));
        Log.i(Cipher2.stringFog.decrypt(new byte[0], new byte[0]), "code1=" + code + " result1=" + result);
    }
}
