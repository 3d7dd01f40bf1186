/*
 * Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk), which no registry
 * serves: the callback interface as the app implements it. code 1000 = the user agreed; result is JSON with a "token".
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
