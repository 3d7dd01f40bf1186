/*
 * Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk), which no registry
 * serves: the callback interface as the app implements it. code 1000 = the authorisation page opened.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
