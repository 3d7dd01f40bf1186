/*
 * Stand-in for the Shanyan one-key sign-in SDK (com.chuanglan.shanyan_sdk), which no registry
 * serves: the callback interface as the app implements it. The SDK's own spelling, ActionListner.
 */
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListner(int type, int code, String message);
}
