/*
 * Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk), which no registry
 * serves: the callback interface as the app implements it. code 1022 = the number was pre-fetched.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
