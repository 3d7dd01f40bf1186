/*
 * Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk), which no registry
 * serves. It answers every call as a service that is not available on this device: the phone
 * number can't be pre-fetched and the authorisation page never opens (code 1023, not 1000), so
 * the app falls back to its own login screens. No token is ever handed out.
 */
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;

public final class OneKeyLoginManager {
    /** The code this stand-in reports for every request. */
    public static final int CODE_NOT_AVAILABLE = 1023;
    private static final String NOT_AVAILABLE =
            "{\"innerCode\":1023,\"innerDesc\":\"one-key sign-in is not available\"}";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setActionListener(ActionListener listener) {
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
    }

    public void openLoginAuth(boolean finishOnSuccess, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        openListener.getOpenLoginAuthStatus(CODE_NOT_AVAILABLE, NOT_AVAILABLE);
    }

    public void finishAuthActivity() {
    }
}
